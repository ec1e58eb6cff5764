package app.util;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.UIManager;

/**
 * Finds the scale factor of the screen, from its resolution or from the size
 * of the desktop's label font.
 */
class ScaleDetector {
	private static final float BASE_DPI = 96f;
	private static final float BASE_FONT_SIZE = 12f;

	static Float detectScaleFactor() {
		if (GraphicsEnvironment.isHeadless()) {
			return 1f;
		}
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		return dpi > BASE_DPI ? dpi / BASE_DPI : 1f;
	}

	/**
	 * @param fromFont whether to take the factor from the label font rather than the screen resolution
	 */
	static Float computeScaleFactor(boolean fromFont) {
		Font font = UIManager.getFont("Label.font");
		if (fromFont && font != null) {
			return Math.max(1f, font.getSize2D() / BASE_FONT_SIZE);
		}
		return detectScaleFactor();
	}
}
