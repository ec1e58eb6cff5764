package app.ui3;

import java.awt.Graphics;
import java.awt.RenderingHints;

/**
 * Convenience subclass of {@link RenderingHintOverride} that forces bicubic
 * image interpolation until {@link #restore()} is called.
 */
public class BicubicInterpolationHint extends RenderingHintOverride {
    /**
     * Creates a BicubicInterpolationHint and immediately applies the
     * {@link RenderingHints#VALUE_INTERPOLATION_BICUBIC} hint to the given
     * graphics context. The previous hint is reinstated by {@link #restore()}.
     *
     * @param graphics The graphics context to configure; if it is not a
     *                 {@code Graphics2D} instance, the hint is ignored
     */
    public BicubicInterpolationHint(Graphics graphics) {
        // restore() must be called on this instance after drawing. Otherwise bicubic interpolation
        // stays set on the graphics context.
        super(graphics, RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    }
}
