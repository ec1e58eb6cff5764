/*
 * Paints a square folder outline whose tab steps straight down on the right. The outline is filled
 * when a fill color is set and stroked when an outline color is set. The size goes through
 * ScaleManager.scaleInt in setSize, and getImage draws the same folder once into a cached image
 * that later calls return.
 */
package app.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import app.util.ScaleManager;

public class FolderIcon2 extends ImageIcon {
	private int	size;
	
	public FolderIcon2 (int size) {setSize (size);}
	public FolderIcon2 setSize (int size) {
		this.size = ScaleManager.getInstance().scaleInt (size);
		return this;}
	public FolderIcon2 setOutlineColor (Color outlineColor) {
		this.outlineColor = outlineColor;
		return this;}
	public FolderIcon2 setFillColor (Color fillColor) {
		this.fillColor = fillColor;
		return this;}
	
	public static Color lightColor() {return new Color (0x98e1f9);}
	public static Color darkColor() {return new Color (0x388aa6);}
	private Color outlineColor = Color.black;
	private Color fillColor = null;
	
	public void paintIcon (Component component, Graphics graphics, int x, int y) {drawFolder (graphics, x, y);}
	
	private void drawFolder (Graphics graphics, int x, int y) {
		final int width = getIconWidth();
		final int height = getIconHeight();
		final float x1, y1, x2, y2, y3;
		
		// The body is 90% wide and 80% tall and centered, so a 20-pixel icon gives x1 1, x2 19, y1
		// 2, y3 18, tabSize 5.4 and tabSpace 2.7.
		final float xVal = width * 0.9f;
		final float yVal = height * 0.8f;
		final float halfWidth = (width - xVal) / 2;
		final float halfHeight = (height - yVal) / 2;
		x1 = 0 + halfWidth;
		y1 = 0 + halfHeight;
		x2 = width - halfWidth;
		y2 = 0 + halfHeight;
		y3 = height - halfHeight;
		
		final float tabSize = xVal * 0.3f;
		final float tabSpace = tabSize * 0.5f;
		
		// The color, stroke scope and hint taken here are restored at the end, after the origin
		// moves back by x, y.
		AntialiasHint antialiasHint = new AntialiasHint (graphics);
		StrokeScope strokeScope = new StrokeScope (graphics);
		Color color = graphics.getColor();
		graphics.translate (x, y);
		
		GeneralPath shape = new GeneralPath();
		// The path runs along the tab top, drops straight down by tabSpace, crosses the body top,
		// then goes down the right side, along the bottom and up the left side to the start.
		shape.append (new Line2D.Float (x1, y1, x1 + tabSize, y1), false);
		shape.append (new Line2D.Float (x1 + tabSize, y1, x1 + tabSize, y1 + tabSpace), true);
		shape.append (new Line2D.Float (x1 + tabSize, y1 + tabSpace, x2, y2 + tabSpace), true);
		shape.append (new Line2D.Float (x2, y2 + tabSpace, x2, y3), true);
		shape.append (new Line2D.Float (x2, y3, x1, y3), true);
		shape.append (new Line2D.Float (x1, y3, x1, y1), true);
		
		{
			Graphics2D graphics2d;
			if (this.fillColor != null) {
				graphics.setColor (this.fillColor);
				// The cast needs a Graphics2D; any other Graphics throws ClassCastException.
				graphics2d = (Graphics2D)graphics;
				graphics2d.fill (shape);}
			if (this.outlineColor != null) {
				graphics.setColor (this.outlineColor);
				graphics2d = (Graphics2D)graphics;
				// The half-pixel shift for the outline is undone right after drawing.
				graphics2d.translate (-0.5, -0.5);
				graphics2d.draw (shape);
				graphics2d.translate ( 0.5,  0.5);}}
		
		graphics.translate (-x, -y);
		graphics.setColor (color);
		strokeScope.restore();
		antialiasHint.restore();}
	
	private Image cachedImage = null;
	@SuppressWarnings ("unused")
	public Image getImage() {
		Image image = this.cachedImage;
		if (image == null) {
			final int width = getIconWidth();
			final int height = getIconHeight();
			// The alpha channel leaves the pixels outside the folder transparent.
			image = this.cachedImage = new BufferedImage (width, height, BufferedImage.TYPE_4BYTE_ABGR);
			final int x = 0;
			final int y = 0;
			Graphics g = ((BufferedImage)image).createGraphics();
			drawFolder (g, x, y);
			g.dispose();}
		return image;}
	
	public int getIconWidth() {return this.size;}
	public int getIconHeight() {return this.size;}
}
