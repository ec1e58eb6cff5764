package app.license;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import app.ui2.FontDefaults;
import app.util.Log;
import app.util.ScaleManager;
import app.util.SystemUtil;

/**
 * Applies the appropriate Swing look-and-feel on startup.
 *
 * <p>Behaviour:
 * <ul>
 *   <li>macOS — nothing to do.</li>
 *   <li>Windows — apply the system LAF and stay on it.</li>
 *   <li>Linux/other — apply the system LAF for the font check, then
 *       switch to {@link MetalLookAndFeel}.</li>
 * </ul>
 */
public class LookAndFeelSetup {

    /**
     * Configures and applies the platform look-and-feel.
     * Failures are logged but do not prevent the application from starting.
     */
    public static void setup() {
        try {
            if (SystemUtil.isMacOsX()) {
                return; // nothing to do on macOS
            }

            applyLookAndFeel(SystemUtil.isWindows());
        } catch (Exception e) {
            Log.debug(e);
        }
    }

    private static void applyLookAndFeel(boolean isWindows)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, UnsupportedLookAndFeelException {

        // Captured before the system look-and-feel is set, so the size change it causes can be
        // measured.
        Font fontBefore = UIManager.getFont("Label.font");

        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        // Font defaults must be applied before the second read so that their size is included.
        FontDefaults.applyDefaults();

        Font fontAfter = UIManager.getFont("Label.font");
        adjustFontScale(fontBefore, fontAfter);

        if (!isWindows) {
            // Metal replaces the system look-and-feel only after the font check. The scaling below
            // then applies to the final look-and-feel.
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        }

        ScaleManager.getInstance().applyScaling(false);
    }

    private static void adjustFontScale(Font fontBefore, Font fontAfter) {
        ScaleManager scaleManager = ScaleManager.getInstance();
        // Refreshed first so that isScaling reflects the current factor.
        scaleManager.refreshScaleFactor();

        if (scaleManager.isScaling() && fontBefore != null && fontAfter != null) {
            float sizeBefore = fontBefore.getSize2D();
            float sizeAfter  = fontAfter.getSize2D();

            // Example: 12 to 20 is a ratio of about 1.67 and marks the workaround, while 12 to 16
            // is 1.33 and does not. Shrinking counts the same as growing.
            if (sizeAfter != sizeBefore) {
                float ratio = sizeAfter > sizeBefore
                        ? sizeAfter / sizeBefore
                        : sizeBefore / sizeAfter;

                if (ratio > 1.5) {
                    scaleManager.markWorkaroundApplied();
                }
            }
        }
    }
}
