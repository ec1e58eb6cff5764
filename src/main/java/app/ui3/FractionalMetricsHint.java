package app.ui3;

import java.awt.Graphics;
import java.awt.RenderingHints;

/**
 * Convenience subclass of {@link RenderingHintOverride} that sets the fractional font metrics
 * rendering hint until {@link #restore()} is called.
 */
public class FractionalMetricsHint extends RenderingHintOverride {
    /**
     * Creates a FractionalMetricsHint that forces {@link RenderingHints#VALUE_FRACTIONALMETRICS_ON}.
     *
     * @param graphics
     *        The graphics context to override. The hint is applied immediately and restored by {@link #restore()}.
     */
    public FractionalMetricsHint(Graphics graphics) {
        // The one-argument form always turns fractional metrics on.
        super(graphics, RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    /**
     * Creates a FractionalMetricsHint with an explicitly chosen fractional metrics value.
     *
     * @param graphics
     *        The graphics context to override. The hint is applied immediately and restored by {@link #restore()}.
     * @param onOff
     *        {@code true} to enable fractional font metrics; {@code false} to disable them.
     */
    public FractionalMetricsHint(Graphics graphics, boolean onOff) {
        // false sets VALUE_FRACTIONALMETRICS_OFF explicitly instead of keeping the previous hint,
        // so integer metrics can be forced. Undo it with restore().
        super(graphics, RenderingHints.KEY_FRACTIONALMETRICS,
                onOff ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
    }
}
