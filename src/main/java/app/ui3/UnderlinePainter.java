/*
 * Highlight painter that underlines the text between two offsets, drawing one line per displayed
 * row. It maps each offset to its view rectangle and merges rectangles sharing the same bottom
 * edge; when that edge changes, the merged row is underlined and a new row starts from the current
 * box. Each line sits one pixel below the font ascent, measured from the row's top.
 */
package app.ui3;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.plaf.TextUI;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.util.Log;

final class UnderlinePainter implements Highlighter.HighlightPainter {

    @Override
    public void paint(Graphics g, int offs0, int offs1, Shape bounds,
            JTextComponent c) {
        
        StrokeOverride strokeOverride = new StrokeOverride(g);

        TextUI mapper = c.getUI();
        Rectangle p0 = null;
        Rectangle p1;

        // Underline drawn relative to font ascent
        FontMetrics fontMetrics = c.getFontMetrics(c.getFont());
        int fontHeight = fontMetrics.getAscent();

        try {
            // Merge the character boxes of each row and underline row by row
            p0 = mapper.modelToView(c, offs0);

            for (int i = offs0 + 1; i <= offs1; i++) {
                p1 = mapper.modelToView(c, i);
                // Rows are told apart by their bottom edge: boxes at y=0 and y=15, each 15 high,
                // give 15 versus 30, so the first row is drawn.
                if ((p1.y + p1.height) != (p0.y + p0.height)) {
                    g.drawLine(p0.x, p0.y + fontHeight + 1, p0.x + p0.width - 1,
                            p0.y + fontHeight + 1);
                    p0 = p1;
                } else {
                    p0 = p0.union(p1);
                }
            }

            // Underlines the last row, which the loop only accumulates.
            g.drawLine(p0.x, p0.y + fontHeight + 1, p0.x + p0.width - 1, p0.y + fontHeight + 1);

        } catch (Exception e) {
           Log.warn(e);
        }
        
        strokeOverride.restore();
    }

}
