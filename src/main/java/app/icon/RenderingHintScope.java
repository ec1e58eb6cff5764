/*
 * Sets one rendering hint on a Graphics and remembers the earlier value so restore can put it
 * back; subclasses fix the key and value. Any Graphics that is not a Graphics2D leaves both
 * graphics2D and savedHint null, which makes restore a no-op.
 */
package app.icon;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app.util.Log;

abstract class RenderingHintScope {
    public final Graphics2D graphics2D;
    public final Object savedHint;
    public final RenderingHints.Key hintKey;

    public RenderingHintScope(final Graphics g, final RenderingHints.Key key, final Object value) {
        hintKey = key;

        if (g instanceof Graphics2D) {
            Graphics2D g2d = (Graphics2D)g;

            graphics2D = g2d;
            savedHint = graphics2D.getRenderingHint(hintKey);

            graphics2D.setRenderingHint(hintKey, value);
        }
        else {
            graphics2D = null;
            savedHint = null;
        }
    }

    public final void restore() {
        if (graphics2D != null) {
            try {
                // When there was no earlier value, the key is removed from the hints map instead.
                // Any exception is logged rather than thrown, so painting carries on.
                if (savedHint != null) {
                    graphics2D.setRenderingHint(hintKey, savedHint);
                }
                else {
                    graphics2D.getRenderingHints().remove(hintKey);
                }
            }
            catch (Exception e) {
                Log.error(e);
            }
        }
    }
}
