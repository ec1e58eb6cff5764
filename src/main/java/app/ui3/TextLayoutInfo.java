package app.ui3;

import java.awt.font.TextLayout;

/**
 * Holds the dimensions of a block of text together with its text layouts.
 * <p>
 * Fields:
 * <ul>
 * <li>{@code width} — text block width in pixels.</li>
 * <li>{@code height} — text block height in pixels.</li>
 * <li>{@code layouts} — the {@link TextLayout} instances of the text.</li>
 * </ul>
 */
public class TextLayoutInfo {
    /**
     * Public mutable fields. The layouts array is the one passed in, not a copy.
     */
    public int width, height;
    public TextLayout[] layouts;

    public TextLayoutInfo(int width, int height, TextLayout[] layouts) {
        this.width = width;
        this.height = height;
        this.layouts = layouts;
    }
}
