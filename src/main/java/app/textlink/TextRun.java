/*
 * Holds one character of link text, with its pixel cell, color and baseline. buildRuns creates the
 * runs and the link text hosts paint them.
 */
package app.textlink;

import java.awt.Color;

class TextRun {
// ------------------------------------------------------------------------------------------------
    public final String text;

    /**
     * x and y are the cell's top-left corner from modelToView. baseline is y plus the font ascent.
     */
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public final Color color;
    public final int baseline;
// ------------------------------------------------------------------------------------------------
    public TextRun(String text, int x, int y, int width, int height, Color color, int baseline) {
        this.text = text;

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.color = color;
        this.baseline = baseline;
    }
// ------------------------------------------------------------------------------------------------
}
