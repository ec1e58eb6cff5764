package app.ui3;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

import app.util.ScaleManager;

/**
 * Temporarily replaces the {@link BasicStroke} on a {@link Graphics2D} context with a
 * DPI-scaled version of it, until {@link #restore()} is called.
 * <p>
 * If {@code graphics} is not a {@link Graphics2D} instance, or if its current stroke
 * is not a {@link java.awt.BasicStroke}, nothing is changed and calls to
 * {@link #restore()} do nothing.
 */
public class StrokeOverride {
    public final Graphics2D graphics;
    public final BasicStroke stroke;

    /**
     * Creates a StrokeOverride and immediately replaces the current stroke with a DPI-scaled version.
     * <p>
     * If the graphics is not a {@link Graphics2D} instance, or if the current stroke is not a
     * {@link java.awt.BasicStroke}, this constructor is a no-op.
     *
     * @param graphics the graphics context whose stroke will be overridden; may be {@code null} (no-op)
     */
    public StrokeOverride(Graphics graphics) {
        // Only a BasicStroke can be handed to scaleStroke.
        if (graphics instanceof Graphics2D && ((Graphics2D) graphics).getStroke() instanceof BasicStroke) {
            Graphics2D g2d = (Graphics2D) graphics;
            BasicStroke s = (BasicStroke)g2d.getStroke();
            this.graphics = g2d;
            // The unscaled original is kept for restore().
            this.stroke = s;
            // Scaling starts from the current stroke, so two nested overrides scale twice.
            g2d.setStroke(ScaleManager.getInstance().scaleStroke(s));
        } else {
            this.graphics = null;
            this.stroke  = null;
        }
    }

    /**
     * Restores the stroke that was active on the graphics context at construction time.
     * Safe to call multiple times or on a no-op instance.
     */
    public void restore() {
        if (graphics != null) {
            // Repeated calls just set the same original stroke again.
            graphics.setStroke(stroke);
        }
    }
}
