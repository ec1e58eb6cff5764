package app.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Creates translucent images and resizes buffered images with smooth interpolation.
 */
public final class ImageFactory {

	private ImageFactory() {
	}

	/**
	 * Creates an empty, fully transparent ARGB image.
	 */
	public static BufferedImage createImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	/**
	 * Down-samples an image, halving it step by step while it stays at least twice
	 * the target size, so that no source pixel is skipped.
	 */
	public static BufferedImage scale(BufferedImage image, int width, int height) {
		BufferedImage result = image;
		while (result.getWidth() / 2 >= width && result.getHeight() / 2 >= height) {
			result = resizeImage(result, result.getWidth() / 2, result.getHeight() / 2);
		}
		return resizeImage(result, width, height);
	}

	/**
	 * Draws the image into a new ARGB image of the given size with bicubic interpolation.
	 */
	public static BufferedImage resizeImage(BufferedImage image, int width, int height) {
		BufferedImage result = createImage(Math.max(width, 1), Math.max(height, 1));
		Graphics2D g = result.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g.drawImage(image, 0, 0, result.getWidth(), result.getHeight(), null);
		} finally {
			g.dispose();
		}
		return result;
	}
}
