package app.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

public final class TextRenderer {

	public static Object antialiasingHint;

	static {
		// Read once at class load, so later desktop changes are not seen. Without a hint, drawing
		// leaves the Graphics untouched.
		if (FeatureSwitch.isEnabled("CaptionUseDesktopHintsTextAntialiasing")) {
			@SuppressWarnings("unchecked")
			final Map<RenderingHints.Key, Object> hints = (Map<RenderingHints.Key, Object>) Toolkit.getDefaultToolkit()
					.getDesktopProperty("awt.font.desktophints");

			if (hints != null) {
				antialiasingHint = hints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
			} else {
				// no hint
				antialiasingHint = null;
			}
		} else {
			// no hint
			antialiasingHint = null;
		}
	}

	/**
	 * An improved version of <code>Graphics.drawString(String, float, float)</code>
	 * that uses desktop hints for text antialiasing modes.
	 *
	 * @param g
	 *            the {@link Graphics2D} context
	 * @param str
	 *            the string to draw
	 * @param x
	 *            the x-axis coordinate of the origin of this text in
	 *            <code>Graphics</code> context.
	 * @param y
	 *            the y-axis coordinate of the origin of this text in
	 *            <code>Graphics</code> context.
	 */
	public static void drawTextWithHint(Graphics2D g, final String str, final float x, final float y) {
		if (antialiasingHint != null) {
			final Object hint = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
			// The caller's previous hint is restored even if drawing throws.
			try {
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antialiasingHint);
				g.drawString(str, x, y);
			} finally {
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint);
			}
		} else {
			g.drawString(str, x, y);
		}
	}

}
