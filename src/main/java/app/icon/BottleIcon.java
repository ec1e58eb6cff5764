/*
 * Paints a rectangle whose bottom-right corner is cut by a curve and a diagonal, plus a separate
 * curve across the cut, drawing directly through Graphics2D. The shape covers widthRatio by
 * heightRatio of the icon box, centred and snapped to whole pixels. It is filled, then outlined,
 * and either step is skipped when its colour is null. paintIcon and getImage share paintShape;
 * getImage paints once into a transparent image and keeps it.
 */
package app.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import app.util.ScaleManager;

public class BottleIcon extends ImageIcon
{
	/**
	 * Stored already scaled by ScaleManager, so getIconWidth and getIconHeight report scaled sizes
	 * while the ratios stay unitless.
	 */
	private final int width;
	private final int height;
	private Color outlineColor = new Color(0xB0B0B0);
	private Color fillColor = Color.white;
	/**
	 * Fractions of the box that the shape covers; 0.8 by 0.9 leaves 10% on each side and 5% at the
	 * top and bottom.
	 */
	private float widthRatio = 0.8f;
	private float heightRatio = 0.9f;

	public BottleIcon(int size)
	{
		width = ScaleManager.getInstance().scaleInt(size);
		height = width;
	}

	public BottleIcon(int width, int height)
	{
		this.width = ScaleManager.getInstance().scaleInt(width);
		this.height = ScaleManager.getInstance().scaleInt(height);
	}

	public BottleIcon setOutlineColor(Color color)
	{
		this.outlineColor = color;
		return this;
	}

	public BottleIcon setFillColor(Color color)
	{
		this.fillColor = color;
		return this;
	}

	public BottleIcon setRatio(float widthRatio, float heightRatio)
	{
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
		return this;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		paintShape(g, x,y);
	}

	private void paintShape(Graphics g, int x, int y)
	{
		// With w = h = 16 and the default ratios: sw = 12.8, sh = 14.4, dx = 1.6 and dy = 0.8, so
		// x1 = 2, x2 = 14, y1 = 1 and y2 = 15. Ceil and floor keep the edges on whole pixels
		// inside the box.
		int w = getIconWidth(); int h = getIconHeight();
		float sw = w * widthRatio;
		float sh = h * heightRatio;
		float dx = (w-sw)/2;
		float dy = (h-sh)/2;
		float x1 = (float)Math.ceil(dx);
		float x2 = (float)Math.floor(w-dx);
		float y1 = (float)Math.ceil(dy);
		float y2 = (float)Math.floor(h-dy);

		// The cut corner is 20% of the shape height tall and 22% of its width wide, which is 2.88
		// by 2.816 in the 16 px example.
		float PH = sh * 0.20f;
		float PW = sw * 0.22f;

		// These helpers are captured before g is changed and restored at the end in reverse order,
		// along with the colour and the translation.
		StrokeScope strokeScope = new StrokeScope(g);
		AntialiasHint antialiasHint = new AntialiasHint(g);
		InterpolationHint interpolationHint = new InterpolationHint(g);

		Color origColor = g.getColor();
		g.translate(x, y);

		float dx0 = 0;
		float rx1 = x1+dx0;
		float rx2 = x2+dx0;
		float ry1 = y1;
		float ry2 = y2;

		GeneralPath gp = new GeneralPath();

		// Top edge, right edge down to the cut, a shallow curve inward, a diagonal to the bottom
		// edge, then the bottom edge. The left edge starts a new subpath, and fill still closes
		// the first subpath implicitly.
		gp.append(new Line2D.Float(rx1,ry1,rx2,ry1), true);
		gp.append(new Line2D.Float(rx2,ry1,rx2,ry2-PH), true);
		gp.append(new QuadCurve2D.Float(rx2,ry2-PH, rx2-PW*0.35f,ry2-PH*0.8f,rx2-PW*0.7f, ry2-PH), true);
		gp.append(new Line2D.Float(rx2-PW*0.7f, ry2-PH,rx2-PW, ry2), true);
		gp.append(new Line2D.Float(rx2-PW, ry2,rx1, ry2), true);
		gp.append(new Line2D.Float(rx1,ry2,rx1,ry1), false);

		gp.append(new QuadCurve2D.Float(rx2,ry2-PH, rx2*0.9f,ry2*0.95f,rx2-PW, ry2), false);

		if(fillColor!= null)
		{
			g.setColor(fillColor);
			((Graphics2D)g).fill(gp);
		}
		if(outlineColor!= null)
		{
			// Shifting by half a pixel before drawing, and back afterwards, puts lines at
			// whole-pixel coordinates onto pixel centres.
			g.setColor(outlineColor);
			((Graphics2D)g).translate(-0.5, -0.5);
			((Graphics2D)g).draw(gp);
			((Graphics2D)g).translate(0.5, 0.5);
		}

		g.translate(-x, -y);
		g.setColor(origColor);
		interpolationHint.restore();
		antialiasHint.restore();
		strokeScope.restore();
	}

	/**
	 * Built on the first getImage call and returned unchanged on every later call.
	 */
	private Image cachedImage = null;

	@Override
	public Image getImage()
	{
		Image img = cachedImage;
		if(img== null)
		{
			int width = getIconWidth(); int height = getIconHeight();
			// TYPE_4BYTE_ABGR has an alpha channel and a new image starts fully transparent, so
			// only the painted shape shows.
			img = cachedImage = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
			Graphics g = img.getGraphics();
			paintShape(g, 0,0);
			g.dispose();
		}
		return img;
	}

	@Override
	public int getIconWidth()
	{
		return width;
	}

	@Override
	public int getIconHeight()
	{
		return height;
	}
}
