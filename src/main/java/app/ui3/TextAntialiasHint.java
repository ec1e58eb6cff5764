package app.ui3;

import java.awt.Graphics;
import java.awt.RenderingHints;

/**
 * Convenience subclass of {@link RenderingHintOverride} that forces text antialiasing
 * until {@link #restore()} is called.
 */
public class TextAntialiasHint extends RenderingHintOverride {
    /**
     * Creates a TextAntialiasHint and immediately applies the
     * {@link RenderingHints#VALUE_TEXT_ANTIALIAS_ON} hint to the given graphics
     * context. The previous hint is reinstated by {@link #restore()}.
     *
     * @param graphics The graphics context to configure; if it is not a
     *                 {@code Graphics2D} instance, the hint is ignored
     */
    public TextAntialiasHint(Graphics graphics) {
        // Only text antialiasing is set; shape antialiasing (KEY_ANTIALIASING) is left as it was.
        super(graphics, RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
}
