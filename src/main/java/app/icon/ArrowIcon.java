/*
 * Builds an arrow glyph as a vector path returned from its createShape override, in one of two
 * variants chosen by the variant field. Every coordinate is a fixed fraction of the icon's width
 * or height, so the drawing scales with the icon. Because setVariant is private, createArrowIcon
 * is the only way to get the straight variant, and createBadgeIcon stacks that arrow over a
 * bordered box and a small white square in a CompositeIcon2.
 */
package app.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;

public class ArrowIcon extends ShapeIcon
{
	public static ArrowIcon createArrowIcon(int size)
	{
		return new ArrowIcon(size).setVariant(1);
	}

	/**
	 * Four layers, in order: an empty size-square icon that fixes the footprint, a white box at
	 * 90% with a 1px outline in the given colour aligned to the bottom, a white 45% square, and
	 * the straight arrow at 90% filled with the colour, aligned top-right. With size 20 the box
	 * and arrow are 18 px and the square is 9 px, placed with the values 11 and 2.
	 */
	public static CompositeIcon2 createBadgeIcon(int size, Color color)
	{
		return new CompositeIcon2(
			new IconLayer(TreeNodeIcon.createEmptyIcon(size), 0f, 0f),
			new IconLayer(
				new RoundRectIcon((int)(size*0.9f))
					.setFillColor(Color.white)
					.setOutlineColor(color)
					.setStroke(new BasicStroke(1)),
				1.0f,
				VerticalAlignment.bottom),
			new IconLayer(
				new TreeNodeIcon((int)(size*0.45f)).setFillColor(Color.white),
				(int)(size*0.45f)+2,
				(int)(size*0.10f)),
			new IconLayer(
				createArrowIcon((int)(size*0.9f)).setFillColor(color),
				HorizontalAlignment.right,
				VerticalAlignment.top)
		);
	}

	private int variant = 0;

	public ArrowIcon(int size)
	{
		super(size);
	}

	private ArrowIcon setVariant(int variant)
	{
		this.variant = variant;
		return this;
	}

	@Override
	protected Shape createShape()
	{
		// Only 1 selects the straight outline; 0 and any other value fall through to the curved
		// one.
		switch(variant)
		{
			case 1: return createStraightShape();
		}
		return createCurvedShape();
	}

	/**
	 * Built from three subpaths: a tail loop at the lower left, a shaft joined to the head, and a
	 * detached quad curve on the right.
	 */
	private Shape createCurvedShape()
	{
		int w = getIconWidth(); int h = getIconHeight();
		GeneralPath gp = new GeneralPath();
		// q1:
		float q1x1 = w*0.10f;
		float q1y1 = h*0.90f;
		float q1x2 = w*0.1125f;
		float q1y2 = h*0.8000f;
		float q1x3 = w*0.30f;
		float q1y3 = h*0.50f;
		// l1:
		float l1x2 = w*0.5f;
		float l1y2 = h*0.7f;
		// q2:
		float q2x2 = w*0.2000f;
		float q2y2 = h*0.8875f;
		// l2:
		float l2x2 = w*0.35f;
		float l2y2 = h*0.45f;
		// l3:
		float l3x2 = w*0.55f;
		float l3y2 = h*0.65f;
		// q3:
		float q3x1 = w*0.8000f;
		float q3y1 = h*0.1000f;
		float q3x2 = w*0.9f;
		float q3y2 = h*0.2f;
		// l4:
		float l4x2 = w*0.80f;
		float l4y2 = h*0.100f;
		// q4:
		float q4x1a = w*0.9f;
		float q4y1a = h*0.2f;
		float q4x2a = w*0.80f;
		float q4y2a = h*0.20f;
		float q4x3a = w*0.95f;
		float q4y3a = h*0.40f;
		float q4x4a = w*0.70f;
		float q4y4a = h*0.60f;

		// With w = h = 20 the tail runs from (2,18) via control (2.25,16) to (6,10), then a line
		// to (10,14), then a quad via (4,17.75) back to (2,18). The loop closes without closePath.
		gp.append(new QuadCurve2D.Float(q1x1,q1y1, q1x2,q1y2, q1x3,q1y3), true);
		gp.append(new Line2D.Float(q1x3,q1y3, l1x2,l1y2), true);
		gp.append(new QuadCurve2D.Float(l1x2,l1y2, q2x2,q2y2, q1x1,q1y1), true);

		// connect false starts a new subpath, so the shaft is not joined to the tail.
		gp.append(new Line2D.Float(l2x2,l2y2, q3x1,q3y1), false); // line to nowhere

		// The cubic starts where the shaft ends, so connect true continues the same stroke into
		// the head.
		gp.append(new CubicCurve2D.Float(q3x1,q3y1, l4x2,l4y2, q4x1a,q4y1a, q3x2,q3y2), true);

		gp.append(new Line2D.Float(q3x2,q3y2, l3x2,l3y2), true);

		gp.append(new QuadCurve2D.Float(q4x2a,q4y2a, q4x3a,q4y3a, q4x4a,q4y4a), false); // line curve in nowhere
		return gp;
	}

	/**
	 * Straight variant: a five-point tail polygon, then a new subpath for the shaft and head
	 * triangle, then a detached cubic. With w = h = 20 the tail visits (2,18), (4,12), (5,11),
	 * (9,15) and (8,16), then returns to (2,18).
	 */
	private Shape createStraightShape()
	{
		int w = getIconWidth(); int h = getIconHeight();
		GeneralPath gp = new GeneralPath();

		float x1 = w*0.10f;
		float y1 = h*0.90f;

		float x2 = w*0.2000f;
		float y2 = h*0.60f;
		float x3 = w*0.25f;
		float y3 = h*0.55f;

		float x4 = w*0.45f;
		float y4 = h*0.75f;
		float x5 = w*0.40f;
		float y5 = h*0.80f;

		float x6 = w*0.30f;
		float y6 = h*0.50f;

		float x7 = w*0.50f;
		float y7 = h*0.70f;

		float x8 = w*0.65f;
		float y8 = h*0.15f;
		float x9 = w*0.85f;
		float y9 = h*0.35f;

		float xa = w*0.70f;
		float ya = h*0.10f;
		float xb = w*0.80f;
		float yb = h*0.00f;
		float xc = w*1.00f;
		float yc = h*0.20f;
		float xd = w*0.90f;
		float yd = h*0.30f;

		gp.append(new Line2D.Float(x1,y1, x2,y2), true);
		gp.append(new Line2D.Float(x2,y2, x3,y3), true);
		gp.append(new Line2D.Float(x3,y3, x4,y4), true);
		gp.append(new Line2D.Float(x4,y4, x4,y4), true);
		gp.append(new Line2D.Float(x5,y5, x1,y1), true);

		gp.append(new Line2D.Float(x6,y6, x8,y8), false); // line to nowhere

		// At 20 px the head runs from the shaft tip (13,3) to (17,7) and back to (10,14).
		gp.append(new Line2D.Float(x8,y8, x9,y9), true);
		gp.append(new Line2D.Float(x9,y9, x7,y7), true);

		// yb = 0 and xc = w, so two control points sit on the icon's top and right edges.
		gp.append(new CubicCurve2D.Float(xa,ya, xb,yb, xc,yc, xd,yd), false); // line curve in nowhere

		return gp;
	}
}
