package app.search;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Implementation of {@link Painter} that renders text together with an optional selection and caret.
 *
 */
public class SelectionPainter implements Painter
{
    private final Graphics2D graphics;
    private final String text;
    private final float x;
    private final float y;
    private final boolean enabled;
    /**
     * Anchor and caret are character offsets into text. Both must be non-null, and enabled must be
     * set, for anything beyond the label to be drawn.
     */
    private final Integer anchor;
    private final Integer caret;

    /**
     * Create a new {@link SelectionPainter} using the specified information.
     *
     * @param graphics the graphics
     * @param text the text
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public SelectionPainter(Graphics2D graphics, String text, float x, float y)
    {
        this(graphics, text, x, y, false, null, null);
    }

    /**
     * Create a new {@link SelectionPainter} using the specified information.
     *
     * @param graphics the graphics
     * @param text the text
     * @param x the x coordinate
     * @param y the y coordinate
     * @param enabled whether the selection and caret are painted
     * @param anchor the selection anchor offset
     * @param caret the caret offset
     */
    public SelectionPainter(Graphics2D graphics, String text, float x, float y, boolean enabled, Integer anchor, Integer caret)
    {
        this.graphics = graphics;
        this.text = text;
        this.x = x;
        this.y = y;
        this.enabled = enabled;
        this.anchor = anchor;
        this.caret = caret;
    }

    ///////////////////////////////////////////////////////////////////////////
    // INTERFACE Painter
    ///////////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    public void begin()
    {
        // The selection is drawn first, then the caret, then the label, so the text lies on top of
        // both.
        if (enabled && anchor != null && caret != null) {
            // When anchor equals caret the selection is empty, and only the caret is drawn.
            if (anchor.intValue() != caret.intValue()) {
                Color oldColor = graphics.getColor();
                try {
                    graphics.setColor(Color.LIGHT_GRAY);
                    FontMetrics fontMetrics = graphics.getFontMetrics();
                    float aws = x;
                    // This is the top of the line box: baseline plus descent minus height.
                    float ays = y + fontMetrics.getDescent() - fontMetrics.getHeight();
                    float ahs = fontMetrics.getHeight();
                    int min = Math.min(anchor, caret);
                    int max = Math.max(anchor, caret);
                    // Offsets outside the text make substring throw. The catch below then skips
                    // the selection but still draws the caret and the label.
                    String selected = text.substring(min, max);
                    float selectedWidth = fontMetrics.stringWidth(selected);
                    if (min > 0) {
                        String sub = text.substring(0, min);
                        int sw = fontMetrics.stringWidth(sub);
                        aws += sw;
                    }
                    graphics.fillRect(Math.round(aws - 0), Math.round(ays), Math.round(selectedWidth), Math.round(ahs));
                } catch (Exception e) {
                    // Ignore.
                } finally {
                    graphics.setColor(oldColor);
                }
            }
            try {
                FontMetrics fontMetrics = graphics.getFontMetrics();
                float cws = x;
                float cys = y + fontMetrics.getDescent() - fontMetrics.getHeight();
                // The caret is a tenth of the font size wide. A 12-point font gives 1.2, which
                // rounds to 1 pixel.
                float caretWidth = graphics.getFont().getSize() / 10f;
                float chs = fontMetrics.getHeight();
                if (caret > 0) {
                    String sub = text.substring(0, caret);
                    int sw = fontMetrics.stringWidth(sub);
                    // The caret is centered on the boundary after the first caret characters.
                    cws += sw - caretWidth / 2;
                }
                // The caret is filled in the color the graphics held before begin, since the
                // selection color was restored above.
                graphics.fillRect(Math.round(cws - 0), Math.round(cys), Math.round(caretWidth), Math.round(chs));
            } catch (Exception e) {
                // Ignore.
            }
            drawLabel();
        } else {
            // Without a complete selection setup, only the label is drawn.
            drawLabel();
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Draw the label.
     */
    private void drawLabel()
    {
        graphics.drawString(text, x, y);
    }
}
