/*
 * Used as the header panel of AbstractProductPage. The shared flag is read on every paint, so the
 * mark follows the record at the next repaint without any listener. The text is drawn after the
 * children, on top of them, and every graphics setting it changes is restored.
 */
package app.setup;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import p.swingui.AntialiasingScope;
import app.util.ScaleManager;

/**
 * Header panel that draws a tilted "Uninstall" mark when the record is shared.
 */
class UninstallPanel extends JPanel {
    final AbstractProductPage owner;

    UninstallPanel(AbstractProductPage owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        if (owner.getPageContext().isShared()) {
            AntialiasingScope s = new AntialiasingScope(g);
            Font oldFont = g.getFont();
            Color oldColor = g.getColor();
            try {
                // A bold font of size 20, scaled through ScaleManager.
                g.setFont(getFont().deriveFont(Font.BOLD, ScaleManager.getInstance().scaleFloat(20f)));
                // An alpha of 192 out of 255 leaves the red partly see-through over the children.
                g.setColor(new Color(255, 128, 128, 192));
                String msg = "Uninstall";

                FontMetrics m = g.getFontMetrics();
                int width = m.stringWidth(msg);
                int x = 0;
                int y = 0;
                int w = getWidth();

                Insets insets = getInsets();
                if (insets != null) {
                    w -= insets.right;
                    y += insets.top;
                }

                // The right end of the text sits 20 pixels inside the right inset. For example,
                // width 400, right inset 5 and text width 80 give x = 400 - 5 - 20 - 80 = 295.
                w -= 20;
                if (g instanceof Graphics2D) {
                    Graphics2D g2d = (Graphics2D)g;
                    x = w - width;
                    // The baseline sits one ascent plus 20 pixels below the top inset.
                    y = y + m.getAscent() + 20;

                    g.translate(x, y);
                    // Rotating by -10 degrees about the translated origin tilts the text upward to
                    // the right. The rotation and the translation are undone in reverse order, so
                    // later painting is unaffected.
                    double am = Math.toRadians(-10);
                    g2d.rotate(am);
                    g.drawString(msg, 0, 0);
                    g2d.rotate(-am);
                    g.translate(-x, -y);
                }
                else {
                    // Without Graphics2D the text is drawn flat, one ascent below the top inset,
                    // without the extra 20-pixel drop.
                    g.drawString(msg, w - width, y + m.getAscent());
                }
            }
            finally {
                // Restored in finally, so an exception while drawing still leaves the font, colour
                // and antialiasing as they were.
                g.setColor(oldColor);
                g.setFont(oldFont);
                s.restore();
            }
        }
    }
}
