/*
 * Draws a double-headed arrow as an outline path, either vertical or horizontal. Six corner points
 * are placed as fractions of the icon's scaled size. They are joined into two chevron heads, a
 * shaft between the tips, and a flat bar across each tip. The path is rebuilt on every createShape
 * call, so a new orientation shows on the next paint.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

public class ArrowIcon2 extends ShapeIcon {
    private ArrowOrientation orientation;

    /**
     * The first argument becomes the icon width and the second its height, both scaled by
     * ShapeIcon. The orientation must not be null, since createShape switches on it.
     */
    public ArrowIcon2(final int size,final int width,final ArrowOrientation orientation ) {
        super(size,width);
        this.orientation = orientation;
    }
    
    public void setOrientation(ArrowOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    protected Shape createShape() {
        final int w = (int)getIconWidth();
        final int h = (int)getIconHeight();

        Point2D.Float[] pts;
        
        // Points run around the arrow. For UpDown on a 16 by 16 icon, A(0,4), B(8,0) and C(16,4)
        // form the upper head, and D(16,12), E(8,16) and F(0,12) form the lower one.
        switch (orientation) {
        default:
        case UpDown:
            Point2D.Float ptA = new Point2D.Float(0, h / 4f);
            Point2D.Float ptB = new Point2D.Float(w / 2f, 0);
            Point2D.Float ptC = new Point2D.Float(w, h / 4f);
            Point2D.Float ptD = new Point2D.Float(w, h - h / 4f);
            Point2D.Float ptE = new Point2D.Float(w / 2f, h);
            Point2D.Float ptF = new Point2D.Float(0, h - h / 4f);
            pts = new Point2D.Float[] { ptA, ptB, ptC, ptD, ptE, ptF };
            break;
        case LeftRight:
            Point2D.Float ptAL = new Point2D.Float(w / 4f, 0);
            Point2D.Float ptBL = new Point2D.Float(0, h / 2f);
            Point2D.Float ptCL = new Point2D.Float(w / 4f, h);
            Point2D.Float ptDL = new Point2D.Float(w-(w / 4f), h);
            Point2D.Float ptEL = new Point2D.Float(w, h / 2f);
            Point2D.Float ptFL = new Point2D.Float(w-(w / 4f), 0);
            pts = new Point2D.Float[] { ptAL, ptBL, ptCL, ptDL, ptEL, ptFL };
            break;
        }

        final GeneralPath path = new GeneralPath();

        final float offx = 0, offy = 0;

        path.append(new Line2D.Float(offx + pts[0].x, offy + pts[0].y, offx + pts[1].x, offy + pts[1].y), false);
        path.append(new Line2D.Float(offx + pts[1].x, offy + pts[1].y, offx + pts[2].x, offy + pts[2].y), false);
        path.append(new Line2D.Float(offx + pts[3].x, offy + pts[3].y, offx + pts[4].x, offy + pts[4].y), false);
        path.append(new Line2D.Float(offx + pts[4].x, offy + pts[4].y, offx + pts[5].x, offy + pts[5].y), false);
        // B to E is the shaft joining the two tips. The segments above skip C to D and F to A, so
        // the sides stay open.
        path.append(new Line2D.Float(offx + pts[1].x, offy + pts[1].y, offx + pts[4].x, offy + pts[4].y), false);

        switch (orientation) {
        default:
        case UpDown:
            // Each bar runs through a tip across the full width for UpDown, or the full height for
            // LeftRight. For UpDown the top bar is y=0 from x=0 to w.
            path.append(new Line2D.Float(offx + pts[0].x, offy + pts[1].y, offx + pts[2].x, offy + pts[1].y), false);
            path.append(new Line2D.Float(offx + pts[3].x, offy + pts[4].y, offx + pts[5].x, offy + pts[4].y), false);
            break;
        case LeftRight:
            path.append(new Line2D.Float(offx + pts[1].x, offy + pts[0].y, offx + pts[1].x, offy + pts[2].y), false);
            path.append(new Line2D.Float(offx + pts[4].x, offy + pts[3].y, offx + pts[4].x, offy + pts[5].y), false);
            break;
        }

        return path;
    }
}
