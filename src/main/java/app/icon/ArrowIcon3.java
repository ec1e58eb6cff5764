package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import app.util.Log;

/**
 * Basic arrow icon (ArrowIcon3).
 * 
 * May be configured to point up / down / left / right, depending
 * on the current {@link Direction}.
 *
 */
public class ArrowIcon3 extends ShapeIcon {

	// Static factory methods
	
	/**
	 * Returns a new arrow icon with proportions 0.4 / 1/3 / 0.75.
	 */
	public static ArrowIcon4 createSlim(int size, Direction direction) {
		// Both factories build an ArrowIcon4, not an ArrowIcon3; the three numbers are passed
		// through as given.
		return new ArrowIcon4(size, direction, 0.4f, 1f / 3f, 0.75f);
	}
	
	/**
	 * Returns a new arrow icon with proportions 0.25 / 0.5 / 0.5.
	 */
	public static ArrowIcon4 createWide(int size, Direction direction) {
		return new ArrowIcon4(size, direction, 0.25f, 0.5f, 0.5f);
	}
	
	// Internals
	
	/**
	 * Current direction.
	 */
	private Direction direction;
	
	/**
	 * If enabled (default = disabled), the tail of the arrow
	 * is made shorter, in case of a down-facing arrow.
	 */
	private boolean shortTail = false;

	/**
	 * Creates an arrow icon with the given size and direction.
	 */
	public ArrowIcon3(int size, Direction direction) {
		super(size);
		this.direction = direction;
	}
	
	public final void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	/**
	 * By default disabled. If enabled, we avoid the tail 
	 * extending all the way to the closing edge in the
	 * down case; it ends at three quarters of the height.
	 */
	public ArrowIcon3 setShortTail(boolean newValue) {
		
		// Only the Down case in createShape reads this flag. Returns this so calls can be chained.
		shortTail = newValue;
		return this;
	}
	
	public final Direction getDirection() {
		return direction;
	}
	
	@Override
	protected Shape createShape() {

		int w = getIconWidth();
		int h = getIconHeight();
		
		float[] x, y;
		int tx = 0;
		int ty = 0;
		int widthO = w;
		int heightO = h;
		
		// Values not listed fall into the Right case. A null direction throws NullPointerException
		// at the switch.
		switch (getDirection()) {
		default:
		case Right:
			x = new float[] { tx, tx + widthO, tx };
			// Integer halving: a height of 15 puts the tip at y = 7.
			y = new float[] { ty, ty + heightO / 2, ty + heightO };
			break;
		case Left:
			x = new float[] { tx + widthO, tx, tx + widthO };
			y = new float[] { ty, ty + heightO / 2, ty + heightO };
			break;
		case Down:
			x = new float[] { tx, tx + widthO / 2f, tx + widthO };
			// The flat edge sits at y = 1. With shortTail the tip ends at 0.75 of the height, e.g.
			// 12 for a height of 16.
			y = new float[] { ty + 1, ty + (shortTail ? heightO * 0.75f : heightO), ty + 1 };
			break;
		case Up:
			x = new float[] { tx, tx + widthO / 2f, tx + widthO };
			y = new float[] { ty + heightO, ty + 1, ty + heightO };
			break;

		} // switch
		
		// Path
		GeneralPath path = new GeneralPath();
		
		// Only two segments are added, so the arrow is an open chevron with no closing edge.
		path.append(new Line2D.Float(tx + x[0], ty + y[0], tx + x[1], ty + y[1]), true);
		path.append(new Line2D.Float(tx + x[1], ty + y[1], tx + x[2], ty + y[2]), false);
		
		Log.debug("_____________ arrow: " + path);
				
		return path;
		
	}
	
}
