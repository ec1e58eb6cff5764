/*
 * Paints one image centred in the area inside the border, shrinking it to fit while keeping its
 * aspect ratio, and optionally enlarging it. Bicubic interpolation and fractional metrics hints
 * are held only while drawing. Chained setters control up-scaling, a tolerance under which no
 * scaling happens, and an optional outline around the drawn image.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.border.Border;

import app.image.ImageFactory;
import app.ui3.BicubicInterpolationHint;
import app.ui3.FractionalMetricsHint;

public class ImagePanel extends JComponent
{
	private Image image;
	private boolean scaleUp = false;
	//scale threshold of 0.02 means that images with width or height a maximum of 
	//2% off the respective width/height of the component will not be scaled
	private float scaleThreshold = 0;
	private Color borderColor = null;
	
	public ImagePanel(Image image)
	{
		this.image = image;
	}
	
	/**
	 * Sets whether scale image if image is smaller than the size of this ImagePanel.  
	 * Default is false. 
	 */
	public ImagePanel setScaleUp(boolean scaleUp)
	{
		this.scaleUp = scaleUp;
		return this;
	}
	
	public ImagePanel setScaleThreshold(float scaleThreshold)
	{
		this.scaleThreshold = scaleThreshold;
		return this;
	}
	
	public ImagePanel setBorderColor(Color color)
	{
		this.borderColor = color;
		return this;
	}
	
	public Image getImage()
	{
		return image;
	}
	
	protected void paintComponent(Graphics g)
	{
		if (image != null)
		{
			int iw = image.getWidth(this);
			int ih = image.getHeight(this);
			int cw = getWidth();
			int ch = getHeight();
			
			int left = 0, top = 0;
			Border b = getBorder();
			if (b != null)
			{
				Insets insets = b.getBorderInsets(this);
				if (insets != null)
				{
					left = insets.left;
					top = insets.top;
					cw -= insets.left + insets.right;
					ch -= insets.top + insets.bottom;
				}
			}
			
			float w, h;
			float x, y;
			
			FractionalMetricsHint fractionalMetrics = 
				new FractionalMetricsHint(g);
			BicubicInterpolationHint bicubicInterpolation = 
				new BicubicInterpolationHint(g);
			
			Boolean needScaling = null;
			// The offset is the smaller relative size gap of the two axes. A 100x100 image in a
			// 99x120 area gives min(0.01, 0.2) = 0.01, so a threshold of 0.02 draws it unscaled.
			if (scaleThreshold > 0)
			{
				float offset = Math.min(
					Math.abs((float)(iw - cw) / (float)iw),
					Math.abs((float)(ih - ch) / (float)ih));
				
				
				if (offset < scaleThreshold)
				{
					needScaling = false;
				}
			}
			
			if (needScaling == null)
			{
				// When the threshold has not decided, the image is scaled if it exceeds the area
				// on either axis, or, with scaleUp, if it is smaller on either axis.
				needScaling = iw > cw || ih > ch
					|| (scaleUp && (iw < cw || ih < ch));
			}
			
			Image img = null;
			
			if (needScaling)
			{
				// Taking the smaller ratio makes both axes fit: a 400x200 image in a 200x200 area
				// gives s = 0.5, so it is drawn at 200x100.
				float s1 = (float)cw / (float)iw;
				float s2 = (float)ch / (float)ih;
				float s = Math.min(s1, s2);
				
				w = iw * s;
				h = ih * s;
				
				img = image;
				
				//optimize down-sampling
				if (img instanceof BufferedImage)
				{
					// A BufferedImage that shrinks on both axes is resampled once through
					// ImageFactory instead of being scaled by drawImage.
					if ((int)Math.ceil(w) < iw && (int)Math.ceil(h) < ih)
					{
						img = ImageFactory.scale(
							(BufferedImage)image, 
							(int)Math.ceil(w), 
							(int)Math.ceil(h));
					}
				}
			}
			else
			{
				w = iw;
				h = ih;
				img = image;
			}
			
			float scaledWidth = w;
			float scaledHeight = h;
			// Centres the image within the inner area, so the 200x100 example lands at x = 0, y =
			// 50.
			x = left + (float)cw / 2 - scaledWidth / 2;
			y = top + (float)ch / 2 - scaledHeight / 2;
			g.drawImage(img, (int)x, (int)y, (int)w, (int)h, this);
			
			if (borderColor != null)
			{
				Color oldColor = g.getColor();
				g.setColor(borderColor);
				g.drawRect((int)x, (int)y, (int)w - 1, (int)h - 1);
				g.setColor(oldColor);
			}
			
			bicubicInterpolation.restore();
			fractionalMetrics.restore();
		}
	}
}
