/*
 * Paints a square outline icon in one of two forms. The plain form is a book whose front page
 * steps in on the right so that two bookmarks show behind it. When folded or tabbed is set, it
 * becomes a folder-like outline with a slanted tab. Each path is filled when a fill color is set
 * and stroked when an outline color is set, with the back path before the front one, and getImage
 * renders the same drawing into a cached image.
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

public class BookIcon extends ImageIcon {
	private int	size;
	
	public BookIcon (int size) {this.size = ScaleManager.getInstance().scaleInt (size);}
	public BookIcon setOutlineColor (Color outlineColor) {
		this.outlineColor = outlineColor;
		return this;}
	public BookIcon setFillColor (Color fillColor) {
		this.fillColor = fillColor;
		return this;}
	public BookIcon setFolded (boolean folded) {
		this.folded = folded;
		return this;}
	public BookIcon setTabbed (boolean tabbed) {
		this.tabbed = tabbed;
		return this;}
	
	public static Color ivoryColor()	{return Color.decode ("#FFFFF0");}		// 0xFFFFF0
	public static Color grayColor() {return new Color (0xB0B0B0);}
	/**
	 * The outline defaults to grayColor() and the fill to null, which leaves the shapes unfilled;
	 * both flags start false, which gives the plain book.
	 */
	private Color outlineColor = grayColor();
	private Color fillColor = null;
	private boolean folded = false;
	private boolean tabbed = false;
	
	public void paintIcon (Component component, Graphics graphics, int x, int y) {drawBook (graphics, x, y);}
	
	private void drawBook (Graphics graphics, int x, int y) {
		final int width = getIconWidth();
		final int height = getIconHeight();
		AntialiasHint antialiasHint = new AntialiasHint (graphics);
		StrokeScope strokeScope = new StrokeScope (graphics);
		Color color = graphics.getColor();
		// The paths are built from 0, so the origin moves to x, y here and moves back at the end,
		// after which the color, stroke scope and hint are restored.
		graphics.translate (x, y);
		
		GeneralPath backShape = null;
		GeneralPath frontShape;
		if (!this.folded && !this.tabbed) {
			final float x1, y1, x2, y2, y3;
			
			// The book body is 80% wide and 90% tall and centered, so a 20-pixel icon gives x1 2,
			// x2 18, y1 1 and y3 19.
			final float xVal = width * 0.8f;
			final float yVal = height * 0.9f;
			final float halfWidth = (width - xVal) / 2;
			final float halfHeight = (height - yVal) / 2;
			x1 = 0 + halfWidth;
			y1 = 0 + halfHeight;
			x2 = width - halfWidth;
			y2 = 0 + halfHeight;
			y3 = height - halfHeight;
			
			// The bookmark sizes follow the body height: a body 18 tall gives bookmarkHeight 5.4,
			// bookmarkWidth 1.62 and bookmarkSpace 0.162.
			final float bookmarkHeight = yVal * 0.3f;
			final float bookmarkWidth = bookmarkHeight * 0.3f;
			final float bookmarkSpace = bookmarkWidth * 0.1f;
			//bookmark #1
				backShape = new GeneralPath();
				// A zero-length line appended without connecting starts a new subpath at the
				// bookmark's top right; the next three lines trace its right edge, its slanted
				// bottom and its left edge.
				backShape.append (new Line2D.Float (x2 - bookmarkSpace, y1 + bookmarkHeight * 1, x2 - bookmarkSpace, y1 + bookmarkHeight * 1), false);
				backShape.append (new Line2D.Float (x2 - bookmarkSpace, y1 + bookmarkHeight * 1, x2 - bookmarkSpace, y1 + bookmarkHeight * 2), true);
				backShape.append (new Line2D.Float (x2 - bookmarkSpace, y1 + bookmarkHeight * 2, x2 - bookmarkWidth, y1 + bookmarkHeight * 2.2f), true);
				backShape.append (new Line2D.Float (x2 - bookmarkWidth, y1 + bookmarkHeight * 2.2f, x2 - bookmarkWidth, y1 + bookmarkHeight * 1), true);
			//bookmark #2
				backShape.append (new Line2D.Float (x2 - bookmarkSpace, y1 + bookmarkHeight * 2, x2 - bookmarkSpace, y1 + bookmarkHeight * 2), false);
				// The second bookmark repeats the first one bookmark height lower, running from 2
				// to 3 heights below y1.
				backShape.append (new Line2D.Float (x2 - bookmarkSpace, y1 + bookmarkHeight * 2, x2 - bookmarkSpace, y1 + bookmarkHeight * 3), true);
				backShape.append (new Line2D.Float (x2 - bookmarkSpace, y1 + bookmarkHeight * 3, x2 - bookmarkWidth, y1 + bookmarkHeight * 3.2f), true);
				backShape.append (new Line2D.Float (x2 - bookmarkWidth, y1 + bookmarkHeight * 3.2f, x2 - bookmarkWidth, y1 + bookmarkHeight * 2), true);

			// The front page runs along the top, goes down one bookmark height on the right, then
			// steps in by bookmarkWidth so the bookmarks show beside it.
			frontShape = new GeneralPath();
			frontShape.append (new Line2D.Float (x1, y1, x2, y2), false);
			frontShape.append (new Line2D.Float (x2, y2, x2, y2 + bookmarkHeight), true);
			frontShape.append (new Line2D.Float (x2, y2 + bookmarkHeight, x2 - bookmarkWidth, y2 + bookmarkHeight * 1.1f), true);
			frontShape.append (new Line2D.Float (x2 - bookmarkWidth, y2 + bookmarkHeight * 1.1f, x2 - bookmarkWidth, y3), true);
			frontShape.append (new Line2D.Float (x2 - bookmarkWidth, y3, x1, y3), true);
			frontShape.append (new Line2D.Float (x1, y3, x1, y1), true);
		} else {
			final float x1, y1, x2, y2, y3, y4;
			
			// The folder body is 90% wide and 80% tall, so a 20-pixel icon gives x1 1, x2 19, y1
			// 2, tabSize 5.4 and tabSpace 2.16.
			final float xVal = width * 0.9f;
			final float yVal = height * 0.8f;
			final float halfWidth = (width - xVal) / 2;
			final float halfHeight = (height - yVal) / 2;
			x1 = 0 + halfWidth;
			y1 = 0 + halfHeight;
			x2 = width - halfWidth;
			y2 = 0 + halfHeight;
			y3 = height - halfHeight;
			y4 = height - halfHeight;
			
			final float tabSize = xVal * 0.3f;
			final float tabSpace = tabSize * 0.4f;
			backShape = null;
			frontShape = new GeneralPath();
			frontShape.append (new Line2D.Float (x1, y1, x1 + tabSize, y1), false);
			frontShape.append (new Line2D.Float (x1 + tabSize, y1, x1 + tabSize * 1.3f, y1 + tabSpace), true);
			frontShape.append (new Line2D.Float (x1 + tabSize * 1.3f, y1 + tabSpace, x2, y2 + tabSpace), true);
			// When tabbed, the right edge stops at y5, which is 2.5 tabSpace below y1. A separate
			// subpath then draws a flap from the bottom left up to y5, across to tabSpace past x2,
			// and back down to the bottom right.
			if (this.tabbed) {
				final float y5;
				y5 = y1 + tabSpace * 2.5f;
				frontShape.append (new Line2D.Float (x2, y2 + tabSpace, x2, y5), false);
				frontShape.append (new Line2D.Float (x1, y4, x1 + tabSpace, y5), false);
				frontShape.append (new Line2D.Float (x1 + tabSpace, y5, x2 + tabSpace, y5), true);
				frontShape.append (new Line2D.Float (x2 + tabSpace, y5, x2, y4), true);
			} else
				frontShape.append (new Line2D.Float (x2, y2 + tabSpace, x2, y3), true);
			// The bottom and left edges close the outline back at the first point; y4 equals y3,
			// so the tabbed flap ends where the bottom edge begins.
			frontShape.append (new Line2D.Float (x2, y3, x1, y3), true);
			frontShape.append (new Line2D.Float (x1, y3, x1, y1), true);
		}
		
		if (backShape != null) {
			Graphics2D graphics2d;
			if (this.fillColor != null) {
				graphics.setColor (this.fillColor);
				graphics2d = (Graphics2D)graphics;
				graphics2d.fill (backShape);}
			if (this.outlineColor != null) {
				graphics.setColor (this.outlineColor);
				graphics2d = (Graphics2D)graphics;
				// The outline is drawn half a pixel up and to the left, and the shift is undone so
				// that later drawing keeps its position.
				graphics2d.translate (-0.5, -0.5);
				graphics2d.draw (backShape);
				graphics2d.translate ( 0.5,  0.5);}
		}
		
		{
			Graphics2D graphics2d;
			if (this.fillColor != null) {
				graphics.setColor (this.fillColor);
				graphics2d = (Graphics2D)graphics;
				graphics2d.fill (frontShape);}
			if (this.outlineColor != null) {
				graphics.setColor (this.outlineColor);
				graphics2d = (Graphics2D)graphics;
				graphics2d.translate (-0.5, -0.5);
				graphics2d.draw (frontShape);
				graphics2d.translate ( 0.5,  0.5);}
		}
		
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
			// The ABGR type has an alpha channel, so the pixels the book leaves unpainted stay
			// transparent.
			image = this.cachedImage = new BufferedImage (width, height, BufferedImage.TYPE_4BYTE_ABGR);
			final int x = 0;
			final int y = 0;
			Graphics g = ((BufferedImage)image).createGraphics();
			drawBook (g, x, y);
			g.dispose();}
		return image;}
	
	public int getIconWidth() {return this.size;}
	public int getIconHeight() {return this.size;}
}
