/*
 * Outlines a plus sign as one closed 12-point polygon whose arms are 30% of the width thick and
 * reach every edge of the icon.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.Icon;

public class PlusIcon extends ShapeIcon
{
	public static Color getAccentColor()
	{
		return new Color(0x2ABF55);
	}

	/**
	 * Fixed at 18 px: an empty 18 px layer sets the footprint, and a 13 px plus, (int)(18 × 0.75),
	 * is centred on it.
	 */
	public static Icon createPlusIcon(Color color)
	{
		int size = 18;
		return new CompositeIcon2(
			new IconLayer(TreeNodeIcon.createEmptyIcon(size), 0f, 0f),
			new IconLayer(
				new PlusIcon((int)(size*0.75f)).setFillColor(color),
				HorizontalAlignment.center,
				VerticalAlignment.middle));
	}

	public PlusIcon(int size)
	{
		super(size);
	}

	@Override
	protected Shape createShape()
	{
		int w = getIconWidth(); int h = getIconHeight();
		float sw = w*0.3f;
		float sh = w*0.3f;
		float x1 = w/2f - sw/2;
		float x2 = w/2f + sw/2;
		float y1 = h/2f - sh/2;
		float y2 = h/2f + sh/2;

		// The outline starts at the left arm's top edge. For w = h = 10, x1 = y1 = 3.5 and x2 = y2
		// = 6.5, giving (0,3.5), (3.5,3.5), (3.5,0), (6.5,0) and so on round the outline.
		float[] pointsX = new float[]{0,x1,x1,x2,x2,  w,w,  x2,x2,  x1,x1,  0};
		float[] pointsY = new float[]{y1,y1,0,0,y1, y1,y2, y2,h, h,y2,   y2};

		GeneralPath gp = new GeneralPath();
		// Edge s joins point s to point s+1, and the modulo joins point 11 back to point 0.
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
