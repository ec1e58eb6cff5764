/*
 * Builds a closed triangle outline pointing in one of five directions, either spanning the whole
 * icon or, by default, half its width and height centered inside it.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class TriangleIcon extends ShapeIcon {

	private ExtendedDirection direction;

	private boolean fullSize = false;

	public TriangleIcon(int size, ExtendedDirection direction) {
		
		super(size);
		this.direction = direction;
	}
	
	public void setDirection(ExtendedDirection direction) {
		
		this.direction = direction;
	}
	
	public TriangleIcon setFullSize(boolean fullSize) {
		
		this.fullSize = fullSize;
		return this;
	}
	
	@Override
	protected Shape createShape() {
		
		int w = getIconWidth();
		int h = getIconHeight();
		
		float[] x, y;
		int tx = 0;
		int ty = 0;
		int widthO;
		int heightO;
		if (fullSize) {
			widthO = w;
			heightO = h;
		} else {
			// For a 16-pixel icon, the triangle box is 8 pixels wide and starts at 4, leaving
			// equal margins on both sides.
			widthO = w / 2;
			heightO = h / 2;
			tx += (w - widthO) / 2;
			ty += (h - heightO) / 2;
		}
		
		// Points are relative to (tx, ty)
		switch (direction) {
		// Up and Down use 1 instead of 0 for the flat side's y, keeping that side one pixel below
		// the top of the box.
		case Down:
			x = new float[] { 0, widthO, widthO / 2f };
			y = new float[] { 1, 1, heightO };
			break;
		case Up:
			x = new float[] { 0, widthO, widthO / 2f };
			y = new float[] { heightO, heightO, 1 };
			break;
		case Right:
			x = new float[] { 0, widthO, 0 };
			y = new float[] { 0, heightO / 2, heightO };
			break;
		case Left:
			x = new float[] { widthO, 0, widthO };
			y = new float[] { 0, heightO / 2, heightO };
			break;
		// RightDown gives a right triangle with its right angle at the box's bottom-right corner.
		default:
		case RightDown:
			x = new float[] { widthO, widthO, 0 };
			y = new float[] { 0, heightO, heightO };
			break;
		}
		
		
		// Path
		GeneralPath path = new GeneralPath();
		
		path.append(new Line2D.Float(tx + x[0], ty + y[0], tx + x[1], ty + y[1]), true);
		path.append(new Line2D.Float(tx + x[1], ty + y[1], tx + x[2], ty + y[2]), true);
		path.append(new Line2D.Float(tx + x[2], ty + y[2], tx + x[0], ty + y[0]), true);
				
		return path;
		
	}

}
