/*
 * Paints the wrapped border in unscaled coordinates. It scales the Graphics by getScale and
 * divides the given position and size by the same factor, so the wrapped border appears at the
 * scaled size. Insets and opacity come straight from the wrapped border and are not scaled. At
 * scale 1.0, or with a Graphics that is not a Graphics2D, it simply delegates.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;

import javax.swing.border.Border;

public class RotatedBorder implements Border {
	private final Border wrapped;

	protected double getScale() { return 1.0; }

	public RotatedBorder(final Border wrapped) {
		this.wrapped = wrapped;
	}

	@Override
    public void paintBorder(final Component c, final Graphics gOriginal, final int x, final int y, final int width, final int height) {
		// Without Graphics2D no transform can be applied, so even a scaled border is painted
		// unscaled.
		if (!isScaled() || !(gOriginal instanceof Graphics2D)) {
			paintWrapped(c, gOriginal, x, y, width, height);
			return;
		}

        final Graphics2D g = (Graphics2D) gOriginal;
		AffineTransform oldTransform = g.getTransform();
		// The transform is restored in finally because the same Graphics is used for the rest of
		// the component's painting.
		try {
			paintScaledBorder(c, x, y, width, height, g);
		} finally {
			g.setTransform(oldTransform);
		}
	}

	private void paintScaledBorder(final Component c, final int x, final int y, final int width, final int height, final Graphics2D g) {
		applyScale(g);
		paintWrapped(c, g, unscaleInt(x), unscaleInt(y), unscaleInt(width), unscaleInt(height));
	}

	private void applyScale(final Graphics2D g) {
		double scale = getScale();
		g.scale(scale, scale);
	}

	private int unscaleInt(final int value) {
		// The cast truncates toward zero. Example: scale 1.5 and a width of 100 give 66, which is
		// drawn 99 pixels wide after scaling.
		return (int) unscaleValue(value);
	}

	private double unscaleValue(final double value) {
		if (!isScaled()) {
			return value;
		}

		return value / getScale();
	}

	private void paintWrapped(final Component c, final Graphics gOriginal, final int x, final int y, final int width, final int height) {
		wrapped.paintBorder(c, gOriginal, x, y, width, height);
	}

	private boolean isScaled() {
		return getScale() != 1.0;
	}

	@Override
    public Insets getBorderInsets(final Component c) {
		return wrapped.getBorderInsets(c);
	}

	@Override
    public boolean isBorderOpaque() {
		return wrapped.isBorderOpaque();
	}
}
