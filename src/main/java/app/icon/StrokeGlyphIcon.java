/*
 * Builds an outline shape from two polylines given in a fixed coordinate space, mapping each point
 * into the current icon width and height.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Icon drawn from two fixed polylines, scaled to the icon size.
 *
 */
public class StrokeGlyphIcon extends ShapeIcon {

	/**
	 * Returns the red alert color (#CC0000).
	 */
	public static Color getAlertColor() {
		return new Color(0xCC0000);
	}

	/**
	 * Creates the icon with the given size.
	 */
	public StrokeGlyphIcon(int size) {
		
		super(size);
	}
	
	@Override
	protected Shape createShape() {
		
		int w = getIconWidth();
		int h = getIconHeight();
		
		GeneralPath path = new GeneralPath();
		
		float[][][] segments = {
		    {
		        {31.6f, 41.8f},
		        {20.6f, 30.8f},
		        {18.7f, 32.7f},
		        {31.6f, 45.6f},
		        {44.5f, 32.7f},
		        {42.6f, 30.8f},
		        {31.6f, 41.8f}
		    },
		    {
		        {36.8f, 34f},
		        {26.4f, 23.6f},
		        {31.5f, 18.5f},
		        {36.7f, 23.7f},
		        {32.9f, 27.5f},
		        {38.1f, 32.7f},
		        {45.2f, 25.6f},
		        {31.6f, 12f},
		        {18f, 25.6f},
		        {31.6f, 39.2f},
		        {36.8f, 34f}
		    }
		};
		
		for (float[][] points : segments) {
			for (int i = 1; i < points.length; i++) {
				float[] a = points[i - 1];
				float[] b = points[i];
				
				// Adjust and scale
				float x0 = (a[0] - 15.8f) / 34f * w;
				float y0 = (a[1] - 11.8f) / 34f * h;
				float x1 = (b[0] - 15.8f) / 34f * w;
				float y1 = (b[1] - 11.8f) / 34f * h;

				// Passing false for the first segment starts each polyline as its own subpath, and
				// later segments join on; each polyline repeats its first point at the end, so
				// each outline closes on itself.
				path.append(new Line2D.Float(x0, y0, x1, y1), i != 1);
			}
		}
		
		return path;
		
	}

}
