package app.ui3;

import javax.swing.UIManager;

/**
 * Utility class providing constants and helper methods for identifying
 * and checking the currently active Java Swing Look-and-Feel (LAF).
 * <p>
 * All members are {@code public static}; the class holds no instance state.
 * <p>
 * String constants {@code METAL_LAF}, {@code WINDOWS_LAF}, and
 * {@code NIMBUS_LAF} hold the fully-qualified class names of the corresponding LAF
 * implementations. Two boolean-returning query methods compare the active LAF's
 * fully-qualified class name against those constants:
 * <ul>
 * <li>{@link #isWindowsLookAndFeel()} — {@code true} when the current class is
 * {@link #WINDOWS_LAF}.</li>
 * <li>{@link #isMetalLookAndFeel()} — {@code true} when the current class is
 * {@link #METAL_LAF}.</li>
 * </ul>
 * Each method obtains the active LAF via
 * {@code UIManager.getLookAndFeel().getClass().getName()} at call time; results are never
 * cached.
 */
public class LookAndFeels {
    public static final String METAL_LAF = "javax.swing.plaf.metal.MetalLookAndFeel";
    public static final String WINDOWS_LAF = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    public static final String NIMBUS_LAF = "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel";

    /**
     * The active look-and-feel is read on every call, so the result follows a switch.
     */
    public static boolean isWindowsLookAndFeel() {
        // This is an exact class-name match, so a subclass of the Windows look-and-feel returns
        // false.
        return WINDOWS_LAF.equals( UIManager.getLookAndFeel().getClass().getName() );
    }

    public static boolean isMetalLookAndFeel() {
        return METAL_LAF.equals( UIManager.getLookAndFeel().getClass().getName() );
    }

}
