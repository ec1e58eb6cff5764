package app.ui3;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app.util.Log;

/**
 * Abstract base class for a temporary rendering-hint override on a {@link Graphics2D} context.
 * <p>
 * On construction, saves the current value of {@code hintKey} and immediately sets it to
 * {@code hintValue}. On {@link #restore()}, the original value is reinstated (or the hint is
 * removed entirely if it was not set before).
 * <p>
 * Subclasses provide the specific key/value pair in their constructor.
 * If the supplied {@link Graphics} is not a {@link Graphics2D} instance, the override is a no-op.
 */
abstract class RenderingHintOverride {
    public final Graphics2D graphics;
    public final RenderingHints.Key hintKey;

    /** Saved value of {@code hintKey} before the override was applied; {@code null} if not previously set. */
    public final Object savedValue;

    /**
     * Creates a RenderingHintOverride, immediately saving the existing hint value and applying
     * the new one.
     *
     * @param graphics
     *        The graphics context whose rendering hints will be temporarily overridden.
     *        If this is not a {@link Graphics2D} instance the override is silently skipped.
     * @param hintKey
     *        The rendering hint key to override.
     * @param hintValue
     *        The value to apply for {@code hintKey} while this override is active.
     */
    public RenderingHintOverride(Graphics graphics, RenderingHints.Key hintKey, Object hintValue) {
        this.hintKey = hintKey;
        // For a non-Graphics2D, graphics stays null and restore() does nothing.
        if (graphics instanceof Graphics2D) {
            this.graphics = (Graphics2D) graphics;
            // The value is saved before the new one is set, so restore() can put the earlier value
            // back.
            savedValue = this.graphics.getRenderingHint(hintKey);
            this.graphics.setRenderingHint(hintKey, hintValue);
        } else {
            this.graphics = null;
            savedValue = null;
        }
    }

    /**
     * Restores the rendering hint to its saved value. If the hint was not set before this override
     * was applied, it is removed from the graphics context's hints.
     */
    public final void restore() {
        if (graphics != null) {
            try {
                // A null saved value means the hint was absent before the override.
                if (savedValue != null) {
                    graphics.setRenderingHint(hintKey, savedValue);
                } else {
                    // No saved value; remove.
                    graphics.getRenderingHints().remove(hintKey);
                }
            } catch (Exception e) {
                Log.error(e);
            }
        }
    }
}
