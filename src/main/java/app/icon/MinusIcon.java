/*
 * Outlines a horizontal bar across the full icon width as a closed four-point path. The bar is 30%
 * of the width thick and centred vertically.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class MinusIcon extends ShapeIcon
{
	/**
	 * Decodes the hex string into a new Color on each call.
	 */
	public static Color getAlertColor()
	{
		return Color.decode("#AC0000");
	}

	public MinusIcon(int size)
	{
		super(size);
	}

	@Override
	protected Shape createShape()
	{
		int w = getIconWidth(); int h = getIconHeight();
		// With w = h = 10 the bar spans y 3.5 to 6.5.
		float sw = w*0.3f;
		float x1 = 0;
		float x2 = w;
		float y1 = h/2f - sw/2;
		float y2 = h/2f + sw/2;

		float[] pointsX = new float[]{x1,x2, x2,x1};
		float[] pointsY = new float[]{y1,y1, y2,y2};

		GeneralPath gp = new GeneralPath();
		// The modulo wraps the last edge back to point 0, closing the rectangle.
		for(int s = 0; s<pointsX.length; s++)
		{
			int end1 = s;
			int end2 = (s+1)%pointsX.length;
			gp.append(new Line2D.Float(
				pointsX[end1],pointsY[end1],
				pointsX[end2],pointsY[end2]), true);
		}
		return gp;
	}
}
