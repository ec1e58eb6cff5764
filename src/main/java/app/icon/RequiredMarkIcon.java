/*
 * Draws a five-pointed star as one closed polygon of ten corners, alternating outer tips and inner
 * notches, all placed as fractions of the scaled icon size. The public requirement field picks the
 * corner set. Required pulls the inner notches close to the center for thin arms, while regular
 * sets them wider. createShape reads the field on each call, so a change shows on the next
 * paintIcon.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class RequiredMarkIcon extends ShapeIcon {
    public FieldRequirement requirement;

    public RequiredMarkIcon(final int size) {
        this(size, FieldRequirement.required);
    }

    public RequiredMarkIcon(final int size, FieldRequirement requirement) {
        super(size);
        this.requirement = requirement;
    }

    @Override
    protected Shape createShape() {
        final int w = (int)getIconWidth(), h = (int)getIconHeight();

        float x1, y1, x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7, x8, y8, x9, y9, x10, y10;

        // A null requirement throws a NullPointerException here.
        switch (requirement) {
        default:
        case required:
            x1 = w * 0.5f;
            x2 = w * 0.55f;
            x3 = w * 1;
            x4 = w * 0.6f;
            x5 = w * 0.8f;
            x6 = w * 0.5f;
            x7 = w * 0.2f;
            x8 = w * 0.4f;
            x9 = w * 0;
            x10 = w * 0.45f;

            y1 = h * 0;
            y2 = h * 0.45f;
            y3 = h * 0.3f;
            y4 = h * 0.55f;
            y5 = h * 1;
            y6 = h * 0.6f;
            y7 = h * 1;
            y8 = h * 0.55f;
            y9 = h * 0.3f;
            y10 = h * 0.45f;
            break;
        case regular:
            x1 = w * 0.5f;
            x2 = w * 0.625f;
            x3 = w * 1;
            x4 = w * 0.725f;
            x5 = w * 0.8f;
            x6 = w * 0.5f;
            x7 = w * 0.2f;
            x8 = w * 0.275f;
            x9 = w * 0;
            x10 = w * 0.375f;

            y1 = h * 0;
            y2 = h * 0.3f;
            y3 = h * 0.35f;
            y4 = h * 0.6f;
            y5 = h * 1;
            y6 = h * 0.75f;
            y7 = h * 1;
            y8 = h * 0.6f;
            y9 = h * 0.35f;
            y10 = h * 0.3f;
            break;
        }

        // The first point is repeated at the end, so the loop's final step from index 10 back to
        // index 0 adds a zero-length segment.
        final float[] xpts = new float[] { x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x1 };
        final float[] ypts = new float[] { y1, y2, y3, y4, y5, y6, y7, y8, y9, y10, y1 };

        final GeneralPath path = new GeneralPath();

        for (int i = 0; i < xpts.length; i++) {
            final int i1 = i, i2 = (i+1) % xpts.length;

            // Appending with connect true joins every edge into a single subpath, so the fill sees
            // one closed outline.
            path.append(new Line2D.Float(xpts[i1], ypts[i1], xpts[i2], ypts[i2]), true);
        }

        return path;
    }
}
