package app.ui3;

import java.awt.Graphics;
import java.awt.RenderingHints;

/**
 * <p>Turns on antialiasing for the given graphics.</p>
 */
public class AntialiasedGraphics extends RenderingHintOverride {
    /**
     * Callers pair this with restore() once painting is done, as the label and border below do.
     */
    public AntialiasedGraphics(Graphics g) {
        super(g, RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
}
