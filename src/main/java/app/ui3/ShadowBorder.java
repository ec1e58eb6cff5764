/*
 * Border that paints a soft black shadow at 45% opacity along the bottom and right edges. Each
 * paint builds an image enlarged by four times the shadow size and fills two edge strips into it.
 * It then blurs the image with a horizontal and then a vertical Gaussian pass and draws it offset
 * up-left by the shadow size. The 5-pixel bottom and right insets match the 5.0 shadow size.
 */
package app.ui3;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

import javax.swing.border.Border;

public class ShadowBorder implements Border {

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Moves the origin to the border's corner; the finally block undoes it so the caller's
		// Graphics is left as it was.
		g.translate(x, y);
		try {
			final Graphics2D g2 = (Graphics2D) g;
			final Composite saved = g2.getComposite();
			try {
				// Draws the shadow at 45% opacity over existing pixels; the saved composite is
				// restored even if painting throws.
				g2.setComposite(AlphaComposite.SrcOver.derive(0.45f));

				final double shadowSize = 5.0;
				final BufferedImage shadow = createShadowImage(width, height, shadowSize);
				g.drawImage(shadow, (int)(-shadowSize), (int)(-shadowSize), null);
			} finally {
				g2.setComposite(saved);
			}
		} finally {
			g.translate(-x, -y);
		}
	}

	private BufferedImage createShadowImage(int width, int height, double size) {
		// For size 5 the image is 20 pixels wider and taller than the border area, leaving room
		// for the blur to spread.
		final BufferedImage shadow = new BufferedImage(
				(int)(width+4*size), (int)(height+4*size), BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = shadow.createGraphics();
		g.setColor(Color.BLACK);
		try {
			// Each strip is drawn after its own shift, and the shift is undone before the next
			// strip so the offsets do not add up.
			g.translate(1*size, 2*size);
			g.fillRect(0,                    0 + height - shadowInsets.bottom, 0 + width, 0 + height);
			g.translate(-1*size, -2*size);
			g.translate(2*size, 1*size);
			g.fillRect(0 + width - shadowInsets.right,  0,                    0 + width, 0 + height);
			g.translate(-2*size, -1*size);
		} finally {
			g.dispose();
		}
		final int radius = (int)size;
		// The vertical pass blurs the output of the horizontal pass; together the two 1-D kernels
		// give a 2-D blur.
		return createGaussianOp(radius, false).filter(
				createGaussianOp(radius, true).filter(shadow, null), null);
	}

	private ConvolveOp createGaussianOp(int radius, boolean horizontal) {
		if (radius < 1) {
			radius = 1;
		}
		// Radius 5 gives 11 taps with sigma 5/3, so weights fall off to almost nothing at the
		// ends.
		float[] weights = new float[radius*2+1];
		final float sigma = radius / 3.0f;
		final float sigma22 = 2*sigma*sigma;
		final float sigmaPi2 = (float)Math.sqrt(sigma22*Math.PI);
		float total = 0.0f;
		for(int i=-radius; i<=radius; i++) {
			final float distance = i*i;
			weights[i+radius] = (float)Math.exp(-distance/sigma22) / sigmaPi2;
			total += weights[i+radius];
		}
		for(int i=0; i<weights.length; i++) {
			// Normalising makes the weights sum to 1, so the blur keeps overall opacity; this also
			// cancels the 1/sqrt(2πσ²) factor above.
			weights[i] /= total;
		}

		final Kernel kernel;
		if (horizontal) {
			kernel = new Kernel(weights.length, 1, weights);
		} else {
			kernel = new Kernel(1, weights.length, weights);
		}
		// EDGE_NO_OP copies the pixels within the radius of the image edge without blurring them.
		return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
}

	private final Insets shadowInsets = new Insets(0, 0, 5, 5);

	@Override
	public Insets getBorderInsets(Component c) {
		return shadowInsets;
	}

	@Override
	public boolean isBorderOpaque() {
		return true;
	}

}
