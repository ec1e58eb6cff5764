/*
 * Outlines a folder as a lower box plus an arched tab rising from its top edge. The constructor
 * sets a grey outline, setTransparent and a 2px stroke.
 */
package app.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;
import java.awt.geom.Rectangle2D;

class FolderIcon extends ShapeIcon
{
	public FolderIcon(int width, int height)
	{
		super(width,height);
		super.setOutlineColor(Color.gray);
		super.setTransparent();
		super.setStroke(new BasicStroke(2));
	}

	@Override
	protected Shape createShape()
	{
		GeneralPath gp = new GeneralPath();
		int width = getIconWidth(); int height = getIconHeight();
		// With width = height = 20: sw = 16, sh = 9, dr = 2, dt = 4, x = 2, y = 10 and x2 = 18, so
		// the box spans y 10 to 19.
		float sw = width*0.80f;
		float sh = height*0.45f;
		float dr = width*0.10f;
		float dt = width*0.20f;
		float x = (width-sw)/2f;
		float y = height-sh-dr/2f;
		float x2 = width-(width-sw)/2f;
		gp.append(new Rectangle2D.Float(x,y,sw,sh),false);
		// The tab rises from (6,10) to (6,8), curves to (8,4), runs to (12,4), curves down to
		// (14,8) and drops to (14,10). Its vertical positions come from the width, not the height.
		gp.append(new Line2D.Float(x+dr*2,y,x+dr*2,dr*2+dt),false);
		gp.append(new QuadCurve2D.Float(x+dr*2, dr*2+dt,x+dr*2,dr*2, x+dt+dr,dr*2),true);
		gp.append(new Line2D.Float(x+dt+dr,dr*2, x2-dr-dt,dr*2),true);
		gp.append(new QuadCurve2D.Float(x2-dr-dt,dr*2, x2-dr*2,dr*2, x2-dr*2,dr*2+dt),true);
		gp.append(new Line2D.Float(x2-dr*2,dr*2+dt,x2-dr*2,y),true);
		return gp;
	}
}
