/*
 * Turns on anti-aliasing for a graphics context when constructed and records the prior hint so
 * restore() can put it back. Callers create it before painting and call restore() afterwards.
 */
package p.swingui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * This enables anti-aliasing for graphics; restore() puts back the previous setting.
 */
public class AntialiasingScope {
    public final Graphics2D graphics;
    public final boolean enabled;
    public final Object savedHint;

    public AntialiasingScope(Graphics g) {
        // A plain Graphics has no rendering hints, so the scope then holds nothing and restore()
        // does nothing.
        if (g instanceof Graphics2D) {
            graphics = (Graphics2D) g;
            enabled = true;
            savedHint = graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            graphics = null;
            enabled = false;
            savedHint = null;
        }
    }


    public void restore() {
        if (graphics != null) {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedHint);
        }
    }
}
