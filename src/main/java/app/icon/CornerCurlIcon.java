/*
 * Replaces PillIcon's shape with a rounded square drawn as one open stroke that leaves a gap in
 * its right side. Two short lines form a V at the upper end of that gap. The side length and
 * horizontal offset come from the width and the vertical offset from the height, while cornerRatio
 * sets the corner radius as a fraction of the side.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;

final class CornerCurlIcon extends PillIcon
{
	final float cornerRatio;

	CornerCurlIcon(int width, int height, float cornerRatio)
	{
		super(width, height);

		this.cornerRatio = cornerRatio;
	}

	@Override
	protected Shape createShape()
	{
		// With width = height = 20 and cornerRatio 0.2: size = stroke = 16, x = y = 2, r = 3.2 and
		// dx = 2.
		int width = getIconWidth(); int height = getIconHeight();
		float size = width * 0.8f;
		float stroke = width * 0.8f;
		float x = width * 0.1f;
		float y = height * 0.1f;
		float r = Math.min(stroke,size) * cornerRatio; // radius
		float dx = width * 0.10f;

		GeneralPath gp;

			gp = new GeneralPath();

		// Runs down the right side, around the bottom, left and top, and stops at 45%, leaving the
		// right side open from y = 9.2 to 14 in the example. Each quad uses the square's corner as
		// its control point to round that corner.
		gp.append(new Line2D.Float(x+size,y+stroke*0.75f,x+size,y+stroke-r), true);
		gp.append(new QuadCurve2D.Float(x+size,y+stroke-r,x+size,y+stroke,x+size-r,y+stroke), true);
		gp.append(new Line2D.Float(x+size-r,y+stroke,x+r,y+stroke), true);
		gp.append(new QuadCurve2D.Float(x+r,y+stroke,x,y+stroke,x,y+stroke-r), true);
		gp.append(new Line2D.Float(x,y+stroke-r,x,y+r), true);
		gp.append(new QuadCurve2D.Float(x,y+r,x,y,x+r,y), true);
		gp.append(new Line2D.Float(x+r,y,x+size-r,y), true);
		gp.append(new QuadCurve2D.Float(x+size-r,y,x+size,y,x+size,y+r), true);
		gp.append(new Line2D.Float(x+size,y+r,x+size,y+stroke*0.45f), true);

		// Both lines start at the gap's upper end (18, 9.2) and rise by dx to (16, 7.2) and (20,
		// 7.2). connect false keeps them separate from the outline.
		gp.append(new Line2D.Float(x+size,y+stroke*0.45f,x+size-dx,y+stroke*0.45f-dx), false);
		gp.append(new Line2D.Float(x+size,y+stroke*0.45f,x+size+dx,y+stroke*0.45f-dx), false);

		return gp;
	}
}
