/*
 * Paints an image fitted inside a box whose size goes through ScaleManager.scaleInt. Larger images
 * shrink and keep their aspect ratio, smaller ones keep their own size, and either kind is
 * centered in the box.
 */
package app.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import app.image.ImageFactory;
import app.ui3.BicubicInterpolationHint;
import app.ui3.FractionalMetricsHint;
import app.util.ScaleManager;

public final class ScaledImageIcon extends ImageIcon {
	private final Image image;
	private int	maxWidth;
	private int maxHeight;
	
	public ScaledImageIcon (Image image, int size) {
		this.image = image;
		this.maxWidth = this.maxHeight = ScaleManager.getInstance().scaleInt (size);
	}
	
	public ScaledImageIcon (Image image, int width, int height) {
		this.image = image;
		this.maxWidth = ScaleManager.getInstance().scaleInt (width);
		this.maxHeight = ScaleManager.getInstance().scaleInt (height);
	}
	
	public void paintIcon (Component component, Graphics graphics, int x, int y) {
		final int maxWidth = this.maxWidth;
		final int maxHeight = this.maxHeight;
		
		Image image = this.image;
		int width = image.getWidth (null);
		int height = image.getHeight (null);
		
		if (width > maxWidth || height > maxHeight) {
			// The smaller ratio makes both sides fit: a 200 by 100 image in a 50 box gives scale
			// 0.25, so it is drawn 50 by 25 and 12 pixels down.
			final float scale = Math.min ((float)maxWidth / (float)width, (float)maxHeight / (float)height);
			
			width = (int)(width * scale);
			height = (int)(height * scale);
			// Only a BufferedImage is resized first, on every paint call; other images are scaled
			// through drawImage's width and height.
			if (image instanceof BufferedImage) {
				image = ImageFactory.resizeImage ((BufferedImage)image, width, height);
			}
		}
		
		x = x + (maxWidth - width) / 2;
		y = y + (maxHeight - height) / 2;
		
		// The hints set here are restored after drawing, in reverse order.
		FractionalMetricsHint fractionalMetricsHint = new FractionalMetricsHint (graphics);
		BicubicInterpolationHint bicubicInterpolationHint = new BicubicInterpolationHint (graphics);
		
		graphics.drawImage (image, x, y, width, height, null);
		
		bicubicInterpolationHint.restore();
		fractionalMetricsHint.restore();
	}
	
	public int getIconWidth() {return this.maxWidth;}
	public int getIconHeight() {return this.maxHeight;}
}
