/*
 * Draws a rounded rectangle centered in the icon, optionally shrunk by width and height factors.
 * The corners use either a fixed scaled radius or, by default, a third of each side.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import app.util.ScaleManager;

public class RoundRectIcon extends ShapeIcon {
    private float widthScale = 1;
    private float heightScale = 1;
    private Integer cornerRadius;

    public RoundRectIcon(int s, float widthScale, float heightScale) {
        super(s);
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    public RoundRectIcon(int s) {
        super(s);
    }

    public RoundRectIcon(int w, int h) {
        super(w, h);
    }

    /**
     * The radius is scaled like the icon size, and returning this lets the call chain after
     * construction.
     */
    public RoundRectIcon setCornerRadius(int cornerRadius) {
        this.cornerRadius = ScaleManager.getInstance().scaleInt(cornerRadius);
        return this;
    }

    @Override
    protected Shape createShape() {
        final int w = getIconWidth();
        final int h = getIconHeight();

        final float rect_w = w * widthScale, rect_h = h * heightScale;
        // Centers the rectangle. For example, a 16-pixel icon with widthScale 0.5 gives rect_w 8
        // and rect_x 4.
        final float rect_x = (w - rect_w) / 2, rect_y = (h - rect_h) / 2;
        final float arc_w = cornerRadius == null ? w / 3f : cornerRadius;
        final float arc_h = cornerRadius == null ? h / 3f : cornerRadius;

        return new RoundRectangle2D.Float(rect_x, rect_y, rect_w, rect_h, arc_w, arc_h);
    }
}
