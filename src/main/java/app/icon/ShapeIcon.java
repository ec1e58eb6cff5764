/*
 * Base for icons that draw the vector shape a subclass returns from createShape, at a size scaled
 * once through ScaleManager. paintIcon picks the fill from the focus color, the transparent flag,
 * the fill color or the component's foreground. paintShape then sets the stroke, hints and origin,
 * fills, calls the paintDecoration hook, outlines, and undoes its graphics changes in reverse.
 * Setters return this so they can chain, and getImage rasterizes the shape once and keeps that
 * image.
 */
package app.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import app.util.ScaleManager;

public abstract class ShapeIcon extends ImageIcon {

    private int width;
    private int height;

    /**
     * paintIcon overwrites this with each non-null component foreground, so the last seen value
     * also colors later getImage calls and paints without a component.
     */
    private Color foregroundColor = Color.black;
    private Color fillColor = null;
    private Color focusColor = null;
    private boolean transparent = false;
    private Color outlineColor = null;
    private BasicStroke stroke = null;

    /**
     * When set, paintShape cuts the shape out of the clip instead of drawing anything.
     */
    private boolean clipOnly = false;

    public ShapeIcon(final int size) {
        width = height = ScaleManager.getInstance().scaleInt(size);
    }

    protected ShapeIcon(final int width, final int height) {
        this.width = ScaleManager.getInstance().scaleInt(width);
        this.height = ScaleManager.getInstance().scaleInt(height);
    }

    public ShapeIcon setOutlineColor(Color c) {
        outlineColor = c;
        return this;
    }

    public ShapeIcon setFillColor(Color c) {
        fillColor = c;
        // Fill color and transparency exclude each other, since each setter clears the other.
        transparent = false;

        return this;
    }

    public ShapeIcon setFocusColor(Color c) {
        focusColor = c;
        return this;
    }

    public ShapeIcon setTransparent() {
        transparent = true;
        fillColor = null;

        return this;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public ShapeIcon setClipOnly() {
        clipOnly = true;
        return this;
    }

    public ShapeIcon setStroke(BasicStroke stroke) {
        this.stroke = stroke;
        return this;
    }

    protected abstract Shape createShape();

    protected Color getOutlineColor() {
        return outlineColor;
    }

    protected Color getFillColor() {
        return fillColor;
    }

    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        if (c != null) {
            if (c.getForeground() != null) {
                foregroundColor = c.getForeground();
            }
        }

        Color fill = null;
        // The focus color overrides every other setting, but only when a component is given and
        // has focus.
        if (focusColor != null && (c != null && c.hasFocus())) {
            fill = focusColor;
        }
        else {
            if (transparent) {
                fill = null;
            }
            else if(fillColor != null) {
                fill = fillColor;
            }
            else {
                fill = foregroundColor;
            }
        }

        paintShape(fill, outlineColor, g, x, y);
    }

    /**
     * The Graphics is cast to Graphics2D, so any other kind throws a ClassCastException.
     */
    public final void paintShape(final Paint fillPaint, final Color outlineColor, final Graphics g, final int x, final int y) {
        final Graphics2D g2d = (Graphics2D) g;
        final Stroke originalStroke = g2d.getStroke();

        if (stroke != null) {
          g2d.setStroke(stroke);
        }

        final AntialiasHint antialiasHint = new AntialiasHint(g2d);
        final InterpolationHint interpolationHint = new InterpolationHint(g2d);
        // This is created after the custom stroke is set, so the scaled stroke is built from it.
        // The final setStroke below undoes both changes.
        final StrokeScope strokeScope = new StrokeScope(g2d);

        final Color originalResetColor = g2d.getColor();

        g2d.translate(x, y);

        final Shape shape = createShape();

        if (clipOnly) {
            // The clip stays narrowed after return, so later painting on this Graphics skips the
            // shape's area. With no clip set, nothing changes.
            Shape clip = g2d.getClip();
            if (clip != null) {
                Area a = new Area(clip);
                Area content = new Area(shape);

                a.subtract(content);

                g2d.setClip(a);
            }
        }
        else {
            if (fillPaint != null) {
                g2d.setPaint(fillPaint);
                g2d.fill(shape);
            }

            paintDecoration(g2d, shape);

            if (outlineColor != null) {
                g2d.setColor(outlineColor);

                float weight = 0f;
                Stroke stroke = g2d.getStroke();
                if (stroke instanceof BasicStroke) {
                    // Shifts the outline up and left by half the line width, measured on the
                    // already scaled stroke. For example, a 2-pixel stroke moves it by (-1,-1).
                    weight = ((BasicStroke)stroke).getLineWidth() / 2f;
                }

                float dx = weight, dy = weight;

                g2d.translate(-dx, -dy);
                g2d.draw(shape);
                g2d.translate(dx, dy);
            }
        }

        g2d.translate(-x, -y);
        g2d.setColor(originalResetColor);

        strokeScope.restore();
        interpolationHint.restore();
        antialiasHint.restore();
        g2d.setStroke(originalStroke);
    }

    /**
     * Runs between the fill and the outline, on the already translated Graphics. By default it
     * draws nothing.
     */
    protected void paintDecoration(final Graphics g, final Shape s) {
    }

    private Image cachedImage = null;

    @Override
    public Image getImage() {
        if (cachedImage == null) {
            final int w = getIconWidth(), h = getIconHeight();
            final BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
            cachedImage = image;

            final int x = 0, y = 0;
            // The fill comes only from fillColor or the last seen foreground, and focus and
            // transparent settings are not consulted. The image is kept even if settings change
            // afterwards.
            Color fillPaint = fillColor != null ? fillColor : foregroundColor;
            final Color outlineColor = this.outlineColor;

            final Graphics g = image.createGraphics();
            paintShape(fillPaint, outlineColor, g, x, y);
            g.dispose();

            return cachedImage;
        }
        return cachedImage;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}
