/*
 * Builds a curved band from four joined quadratic curves. The first two run from B through D to F.
 * The last two return along a copy of that line moved down by five percent of the width, so the
 * path encloses a thin stroke shape.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.QuadCurve2D;

public class QuoteIcon extends ShapeIcon {
    public QuoteIcon(final int size) {
        super(size);
    }

    @Override
    protected Shape createShape() {
        final int w = (int)getIconWidth();
        final int h = (int)getIconHeight();

        final GeneralPath path = new GeneralPath();

        final float bx = w * .1f, by = h * .8f, cx = w * .1125f, cy = w * .9f;
        final float dx = w * .3f, dy = h * .25f, ex = w * .25f, ey = h * .9f;
        final float fx = w * .5f, fy = h * .85f;
        // For a 20-pixel icon, this gives B(2,16), D(6,5), F(10,17) and an offset of 1.
        final float arc_dy = w * 0.05f;

        path.append(new QuadCurve2D.Float(bx, by, cx, cy, dx, dy), true);
        path.append(new QuadCurve2D.Float(dx, dy, ex, ey, fx, fy), true);
        path.append(new QuadCurve2D.Float(fx + arc_dy, fy + arc_dy, ex - arc_dy, ey + arc_dy, dx + arc_dy, dy + arc_dy), true);
        path.append(new QuadCurve2D.Float(dx + arc_dy, dy + arc_dy, cx + arc_dy, cy + arc_dy, bx + arc_dy, by + arc_dy), true);

        return path;
    }
}
