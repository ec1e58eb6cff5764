/*
 * Outlines a stadium shape whose round ends have a diameter equal to the shorter side. It is a
 * horizontal pill when the icon is wider than tall, a vertical pill when taller, and a circle when
 * square. Each pill chains arcs and lines with connect true, so the outline is one subpath.
 * createShadowIcon returns the CornerCurlIcon subclass instead.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.Icon;

public class PillIcon extends ShapeIcon
{
	public PillIcon(int width, int height)
	{
		super(width, height);
	}

	@Override
	protected Shape createShape()
	{
		int width = getIconWidth(); int height = getIconHeight();
		// Both offsets evaluate to 0, so every shape starts at the box's top-left corner.
		int size = width;
		float dx = (width-size)/2f;
		float dy = (height-height)/2f;

		Shape s;
		if(width>height)
		{
			int D = height;
			// horizontal pill
			GeneralPath gp = new GeneralPath();
			// For a 30 by 10 icon: left half-circle in box (0,0,10,10) from 90 to 270 degrees,
			// bottom line (5,10) to (25,10), right half-circle in (20,0,10,10), then the top line
			// back to (5,0).
			gp.append(new Arc2D.Float(dx,dy,D,D,90,180,Arc2D.OPEN), true);
			gp.append(new Line2D.Float(dx+D/2f,dy+height,dx+width-D/2f,dy+height), true);
			gp.append(new Arc2D.Float(dx+width-D,dy,D,D,270,180,Arc2D.OPEN), true);
			gp.append(new Line2D.Float(dx+width-D/2f,dy,dx+D/2f,dy), true);
			s = gp;
		}
		else
		if(width<height)
		{
			int D = width;
			// vertical pill
			GeneralPath gp = new GeneralPath();
			gp.append(new Arc2D.Float(dx,dy,D,D,0,180,Arc2D.OPEN), true);
			gp.append(new Line2D.Float(dx,dy+D/2,dx,dy+height-D/2), true);
			gp.append(new Arc2D.Float(dx,dy+height-D,D,D,180,180,Arc2D.OPEN), true);
			gp.append(new Line2D.Float(dx+width,dy+height-D/2,dx+width,dy+D/2), true);
			s = gp;
		}
		else
		{
			// circle
			s = new Arc2D.Float(dx,dy,width,height,0,360,Arc2D.OPEN);
		}

		return s;
	}

	/**
	 * Builds a square CornerCurlIcon with the given corner ratio, setTransparent and a black
	 * outline.
	 */
	public static Icon createShadowIcon(int size, float cornerRatio)
	{
		return (new CornerCurlIcon(size, size, cornerRatio)).setTransparent()
			.setOutlineColor(Color.black);
	}
}
