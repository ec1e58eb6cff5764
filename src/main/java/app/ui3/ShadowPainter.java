package app.ui3;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Paints a subclass's content over a blurred black silhouette of itself. Subclasses supply the
 * content and its size.
 */
public abstract class ShadowPainter {

	private float alpha = 0.45f;

	public float getAlpha() {
		return alpha;
	}

	/**
	 * Must be within 0.0 to 1.0. Other values make paint throw IllegalArgumentException when
	 * deriving the composite.
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * Uses the same blur size on both axes.
	 */
	public void paint(Graphics2D g, double size) {
		paint(g, size, size);
	}

	/**
	 * Should paint the shadow.
	 * @param g
	 *     full-stroke graphics
	 * @param sizeX
	 *     x shadow size
	 * @param sizeY
	 *     y shadow size
	 */
	public void paint(Graphics2D g, double sizeX, double sizeY) {
		// Paint shadow semi-transparent.
		final Composite saved = g.getComposite();
		try {
			// Only the shadow uses alpha. The composite is restored before the body, so the body
			// is painted with the caller's composite.
			g.setComposite(AlphaComposite.SrcOver.derive(alpha));
			final BufferedImage shadow = createShadowImage(sizeX, sizeY);
			// The image holds the content at (2*sizeX, 2*sizeY), so drawing at -size puts the
			// shadow size pixels right and down of the body. Size 4 gives a 4-pixel offset.
			g.drawImage(shadow, (int)(-sizeX), (int)(-sizeY), null);
		} finally {
			g.setComposite(saved);
		}
		// Paint body.
		paintShadowContent(g, false);
	}

	/**
	 * Paint the shadow content.
	 * @param g
	 *    full-stroke graphics, either for shadow image creation or body paint
	 * @param forImage
	 *    true if painting on separate shadow image
	 */
	protected abstract void paintShadowContent(Graphics2D g, boolean forImage);

	/**
	 * Content size plus a 2*size margin per side for the blur spread. 100x50 with size 3 gives
	 * 112x62.
	 */
	private BufferedImage createShadowImage(double sizeX, double sizeY) {
		// Create shadow.
		BufferedImage shadow = new BufferedImage(
				(int)(getShadowWidth()+4*sizeX), (int)(getShadowHeight()+4*sizeY), BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = shadow.createGraphics();
		try {
			g.translate(2*sizeX, 2*sizeY);
			paintShadowContent(g, true);
			// SrcIn keeps the painted alpha but makes every colour black, turning the content into
			// a silhouette. Transparent areas stay transparent.
			g.setComposite(AlphaComposite.SrcIn);
			g.setPaint(Color.BLACK);
			g.fillRect(0, 0, shadow.getWidth(), shadow.getHeight());
		} finally {
			g.dispose();
		}
		// An axis with size 0 or less gets no blur pass. Positive sizes under 1 still blur with
		// radius 1.
		if (sizeX > 0.0) {
			shadow = createGaussianOp((int)sizeX, true).filter(shadow, null);
		}
		if (sizeY > 0.0) {
			shadow = createGaussianOp((int)sizeY, false).filter(shadow, null);
		}
		return shadow;
	}

	/**
	 * Width used to create shadow image.
	 */
	protected abstract double getShadowWidth();

	/**
	 * Height used to create shadow image.
	 */
	protected abstract double getShadowHeight();

	/**
	 * Sigma is radius/3 and the weights are normalised to a sum of 1. A radius below 1 is raised
	 * to 1.
	 */
	private ConvolveOp createGaussianOp(int radius, boolean horizontal) {
			if (radius < 1) {
					radius = 1;
			}
			final float[] weights = new float[radius*2+1];
			final float sigma = radius / 3.0f;
			final float sigma22 = 2*sigma*sigma;
			final float sigmaPi2 = (float)Math.sqrt(sigma22*Math.PI);
			float total = 0.0f;
			for (int i=-radius; i<=radius; i++) {
					final float distance = i*i;
					weights[i+radius] = (float)Math.exp(-distance/sigma22) / sigmaPi2;
					total += weights[i+radius];
			}
			for (int i=0; i<weights.length; i++) {
					weights[i] /= total;
			}

			final Kernel kernel;
			if (horizontal) {
					kernel = new Kernel(weights.length, 1, weights);
			} else {
					kernel = new Kernel(1, weights.length, weights);
			}
			return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
	}


}
