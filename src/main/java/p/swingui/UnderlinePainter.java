package p.swingui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.plaf.TextUI;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.util.Log;

/**
 * Underlines highlighted text one pixel below the baseline, drawing one segment per visual line.
 */
final class UnderlinePainter implements Highlighter.HighlightPainter {

    /**
     * Paints a highlight.
     * 
     * @param g
     *            the graphics context
     * @param offs0
     *            the starting model offset >= 0
     * @param offs1
     *            the ending model offset >= offs0
     * @param bounds
     *            the bounding box of the view, which is not necessarily the region to paint.
     * @param c
     *            the editor
     */
    @Override
    public void paint(Graphics g, int offs0, int offs1, Shape bounds, JTextComponent c) {
        TextUI mapper = c.getUI();

        int ascent = c.getFontMetrics(c.getFont()).getAscent();

        try {
            // --- determine locations ---
            Rectangle p0 = mapper.modelToView(c, offs0);

            // Runs through offs1 inclusive, so the end position after the last character widens
            // the final segment.
            for (int i = offs0 + 1; i <= offs1; i++) {
                Rectangle r = mapper.modelToView(c, i);

                // Rectangles with the same bottom edge are on one line and merge into one segment.
                // A different bottom edge draws the current segment and starts a new one.
                if (r.y + r.height == p0.y + p0.height) {
                    p0 = p0.union(r);
                } else {
                    // draw line
                    g.drawLine(p0.x, p0.y + ascent + 1, p0.x + p0.width - 1, p0.y + ascent + 1);
                    p0 = r;
                }
            }

            // draw line
            g.drawLine(p0.x, p0.y + ascent + 1, p0.x + p0.width - 1, p0.y + ascent + 1);
        } catch (Exception ex) {
            // Errors from modelToView are logged, and the segment in progress is not drawn.
            Log.error(ex);
        }
    }

}
