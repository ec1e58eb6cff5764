/*
 * Builds a closed seven-point zigzag outline from fixed fractions of the icon width and height.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class ZigzagIcon extends ShapeIcon {

	public ZigzagIcon(int size) {
		
		super(size);
	}

	@Override
	protected Shape createShape() {
		
		int w = getIconWidth();
		int h = getIconHeight();
		
		float[] x, y;
		float x1 = 0.1f * w;
		float x2 = 0.2f * w;
		float x3 = 0.3f * w;
		float x4 = 0.4f * w;
		float x5 = 0.5f * w;
		float x6 = 0.8f * w;
		float x7 = 0.9f * w;
		float yt = 0.1f * h;
		float ym = 0.5f * h;
		float yf = 0.7f * h;
		float yb = 0.9f * h;

		x = new float[] { x1, x3, x4, x6, x7, x5, x3 };
		y = new float[] { ym, ym, yf, yt, yt, yb, yb };
		
		// Path
		GeneralPath path = new GeneralPath();
		
		for (int i = 0; i < x.length; i++) {
			// The modulo wraps the last index to 0, adding the closing segment from the seventh
			// point back to the first; with w = 20 that segment runs from x = 6 back to x = 2.
			int j = (i + 1) % x.length;
			path.append(new Line2D.Float(x[i], y[i], x[j], y[j]), true);
		}
				
		return path;
		
	}

}
