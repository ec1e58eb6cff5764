/*
 * Paints one search hit inside a Swing text component, or writes its colors into an HTML document.
 * Both routes first read the document text at the hit's range and compare it with the expected
 * text, so a stale highlight draws nothing. The colors stay null until applyDefaultColors or
 * applySelectedColors is called, and one of these must come first.
 */
package app.search;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

/**
 * Implementation of {@link javax.swing.text.Highlighter.HighlightPainter} that renders matches.
 * <p>
 * Can also apply its colors directly to the character attributes of an HTML document. The colors
 * are chosen via {@link #applyDefaultColors()} or {@link #applySelectedColors()}.
 * </p>
 *
 */
public class SearchHighlighter implements Highlighter.HighlightPainter
{
    private final boolean caseSensitive;
    private final String text;
    /**
     * These offsets are used only by applyStyle; paint takes the offsets that the Highlighter
     * passes in.
     */
    private final int start;
    private final int end;
    private Color foreground;
    private Color background;
    private Color outline;

    public SearchHighlighter(boolean caseSensitive, String text, int start, int end)
    {
        this.caseSensitive = caseSensitive;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public boolean isCaseSensitive()
    {
        return caseSensitive;
    }

    public String getText()
    {
        return text;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }

    private void setForeground(Color foreground)
    {
        this.foreground = foreground;
    }

    private Color getForeground()
    {
        return foreground;
    }

    private void setBackground(Color background)
    {
        this.background = background;
    }

    private Color getBackground()
    {
        return background;
    }

    private void setOutline(Color outline)
    {
        this.outline = outline;
    }

    private Color getOutline()
    {
        return outline;
    }

    /**
     * Apply default (non-selected) colors.
     */
    public void applyDefaultColors()
    {
        setForeground(AbstractSearchNode.DEFAULT_TEXT_COLOR);
        setBackground(AbstractSearchNode.MATCH_BACKGROUND_COLOR);
        setOutline(AbstractSearchNode.SECONDARY_MATCH_COLOR);
    }

    /**
     * Apply selected colors.
     */
    public void applySelectedColors()
    {
        setForeground(AbstractSearchNode.SELECTED_TEXT_COLOR);
        setBackground(AbstractSearchNode.SELECTED_BACKGROUND_COLOR);
        setOutline(AbstractSearchNode.SELECTED_OUTLINE_COLOR);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g, int offset0, int offset1, Shape bounds, JTextComponent c)
    {
        try {
            // The length is offset1 - offset0.
            String str = c.getText(offset0, offset1 - offset0);
            if (str != null) {
                if (AbstractSearchNode.matches(str, getText(), isCaseSensitive())) {
                    // Collect the bounds (logically representing lines) of the occurrence.
                    List<TextSegment> segments = new ArrayList<>();
                    
                    TextUI ui = c.getUI();
                    // modelToView returns the caret rectangle at each offset, so matching y values
                    // mean both ends sit on the same line.
                    Rectangle rs = ui.modelToView(c, offset0);
                    Rectangle re = ui.modelToView(c, offset1);
                    if (rs.y == re.y) {
                        // The union spans from the start caret to the end caret, e.g. x=10 and
                        // x=60 give a box 50 wide.
                        segments.add(new TextSegment(rs.union(re)));
                    } else {
                        Rectangle b = bounds.getBounds();
                        // The first line runs from the start caret to the right edge of bounds,
                        // e.g. b.x=0, width 200 and rs.x=50 give 150.
                        int bw = b.x + b.width - rs.x;

                        segments.add(new TextSegment(new Rectangle(rs.x, rs.y, bw, rs.height)));
                        // A middle block is added only when whole lines lie between, e.g. rs.y=0,
                        // height 16 and re.y=32 give a block at y=16 that is 16 high.
                        if (rs.y + rs.height != re.y) {
                            segments.add(new TextSegment(new Rectangle(b.x, rs.y + rs.height, b.width, re.y - (rs.y + rs.height))));
                        }
                        // The last line runs from the left edge to the end caret.
                        segments.add(new TextSegment(new Rectangle(b.x, re.y, re.x - b.x, re.height)));
                    }
                    if (!segments.isEmpty()) {
                        // The padding of 1 leaves a one-pixel outline, because the full bounds are
                        // filled with the outline color before the shrunk rectangle is filled with
                        // the background. These segments carry no text, so no string is drawn.
                        AbstractSearchNode.paintSegments(g, getForeground(), getBackground(), getOutline(), 1, segments);
                    }
                }
            }
        } catch (BadLocationException e) {
            // Ignore.
        }
    }

    /**
     * Apply the style to the components' underlying document directly.
     *
     * @param c the component
     */
    public void applyStyle(JTextComponent c)
    {
        int startOffset = getStart();
        int endOffset = getEnd();
        try {
            String str = c.getText(startOffset, endOffset - startOffset);
            if (str != null) {
                if (AbstractSearchNode.matches(str, getText(), isCaseSensitive())) {
                    // The component must hold an HTMLDocument, or this cast throws.
                    HTMLDocument document = (HTMLDocument) c.getDocument();
                    Color foreground = getForeground();
                    Color background = getBackground();
                    // Nothing is applied before a color set is chosen; the outline color is never
                    // used on this path.
                    if (foreground != null || background != null) {
                        SimpleAttributeSet as = new SimpleAttributeSet();
                        if (foreground != null) {
                            StyleConstants.setForeground(as, foreground);
                        }
                        if (background != null) {
                            StyleConstants.setBackground(as, background);
                        }
                        // Passing false merges these attributes into the existing ones instead of
                        // replacing them.
                        document.setCharacterAttributes(startOffset, endOffset - startOffset, as, false);
                    }
                }
            }
        } catch (BadLocationException e) {
            // Ignore.
        }
    }
}
