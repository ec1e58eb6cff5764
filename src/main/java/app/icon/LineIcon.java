/*
 * Draws one black line across the icon box with a transparent fill. By default the line runs from
 * top left to bottom right, and setReversed(false) makes it run from top right to bottom left.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Line2D;

public class LineIcon extends ShapeIcon {
	public LineIcon (int width, int height) {
		super (width, height);
		super.setTransparent();
		super.setOutlineColor (Color.black);}
	
	public LineIcon setReversed (boolean reversed)		{this.reversed = reversed; return this;}
	public LineIcon setAxisAligned (boolean valid)		{this.axisAligned = valid; return this;}
	
	private boolean reversed = true;
	private boolean axisAligned = false;
	
	protected Shape createShape() {
		final int width = this.getIconWidth();
		final int height = this.getIconHeight();
		final int x1, y1, x2, y2;
		
		x1 = 0;
		y1 = 0;
		x2 = width;
		y2 = height;
		
		int x3 = x1;
		int y3 = y1;
		int x4 = x2;
		int y4 = y2;
		if (!this.reversed) {
			x3 = x2;
			y3 = y1;
			x4 = x1;
			y4 = y2;}
		
		// Axis alignment flattens the line along the longer side, so a 20 by 4 box gives (0,0) to
		// (20,0); a square box stays diagonal.
		if (this.axisAligned) {
			if (width > height)
				y4 = y3;
			else if (width < height)
				x4 = x3;}
		return new Line2D.Float (x3, y3, x4, y4);}
}
