package app.textlink;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Link highlight painter.
 */
public class LinkHighlightPainter implements Highlighter.HighlightPainter {
// ------------------------------------------------------------------------------------------------
    @Override
    public final void paint(Graphics g, int offs0, int offs1, Shape bounds, JTextComponent c) {
        // Skips to prevent automatic painting.
    }
// ------------------------------------------------------------------------------------------------
}
