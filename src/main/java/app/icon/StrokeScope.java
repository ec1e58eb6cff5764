/*
 * Swaps a Graphics2D's BasicStroke for the stroke that ScaleManager.scaleStroke returns, and puts
 * the original back on restore. Any other graphics or stroke type leaves both fields null, and
 * restore then does nothing.
 */
package app.icon;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

import app.util.ScaleManager;

class StrokeScope {
    public final Graphics2D graphics2D;
    public final BasicStroke savedStroke;

    public StrokeScope(final Graphics g) {
        if (g instanceof Graphics2D && ((Graphics2D)g).getStroke() instanceof BasicStroke) {
            Graphics2D g2d = (Graphics2D)g;
            BasicStroke stroke = (BasicStroke) g2d.getStroke();

            graphics2D = g2d;
            savedStroke = stroke;

            g2d.setStroke(ScaleManager.getInstance().scaleStroke(stroke));
        }
        else {
            graphics2D = null;
            savedStroke = null;
        }
    }

    /**
     * Each construction is paired with one restore call, as paintShape does.
     */
    public void restore() {
        if (graphics2D != null) {
            graphics2D.setStroke(savedStroke);
        }
    }
}
