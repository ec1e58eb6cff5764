/*
 * Draws four open chevrons as a dark gray outline with no fill. Two point left near the left edge
 * and two point right near the right edge, each spanning the middle half of the height. Each
 * chevron's two segments are appended with connect true, so each chevron is one subpath.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class HatchIcon extends ShapeIcon {

    public HatchIcon(int size) {
        super(size);
        setTransparent();
        setOutlineColor(Color.darkGray);
    }

    @Override
    protected Shape createShape() {
        final int w = (int)getIconWidth(), h = (int)getIconHeight();

        // For a 16-pixel icon, w/8 and w/6 are integer divisions that give xoff=2 and xmid=2, with
        // y1=4, y2=8 and y3=12.
        final float xoff=w/8, xmid = w/6;
        final float y1=h*.25f, y2=h*.5f, y3=h*.75f;
        final float offx2 = (xmid + xoff);

        final GeneralPath shape = new GeneralPath();

        shape.append(new Line2D.Float(xoff, y1, 0, y2), false);
        shape.append(new Line2D.Float(0, y2, xoff, y3), true);

        shape.append(new Line2D.Float(xoff + xmid, y1, offx2 - xoff, y2), false);
        shape.append(new Line2D.Float(offx2 - xoff, y2, offx2, y3), true);

        // Places the right pair so that its outermost point lands at x = w - 1. For 16 pixels,
        // shift is 9 and the two tips reach 13 and 15.
        final float shift = getIconWidth() - xoff*2 - xmid - 1;

        shape.append(new Line2D.Float(xoff + shift, y1, xoff*2 + shift, y2), false);
        shape.append(new Line2D.Float(xoff*2 + shift, y2, xoff + shift, y3), true);

        shape.append(new Line2D.Float(xoff + shift + xmid, y1, xoff*2 + shift + xmid, y2), false);
        shape.append(new Line2D.Float(xoff*2 + shift + xmid, y2, xoff + shift + xmid, y3), true);

        return shape;
    }
}
