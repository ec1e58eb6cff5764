package app.search;

import java.awt.geom.Rectangle2D;

/**
 * Segment of text to paint.
 *
 */
public class TextSegment
{
    private final String text;
    private final double x;
    private final double y;
    private final Rectangle2D bounds;

    /**
     * Create a new {@link TextSegment} using the specified information.
     *
     * @param bounds the bounds
     */
    public TextSegment(Rectangle2D bounds)
    {
        // A bounds-only segment has null text and x, y of 0, so the painters draw only its
        // rectangles.
        this(null, 0, 0, bounds);
    }

    /**
     * Create a new {@link TextSegment} using the specified information.
     *
     * @param text the text of the segment
     * @param x the x co-ordinate
     * @param y the y co-ordinate
     * @param bounds the bounds
     */
    public TextSegment(String text, double x, double y, Rectangle2D bounds)
    {
        this.text = text;
        // x and y locate the text baseline, independent of the highlight bounds.
        this.x = x;
        this.y = y;
        this.bounds = bounds;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return the text.
     *
     * @return the text
     */
    public String getText()
    {
        return text;
    }

    /**
     * Return the x-coordinate.
     *
     * @return the x-coordinate
     */
    public double getX()
    {
        return x;
    }

    /**
     * Return the y-coordinate.
     *
     * @return the y-coordinate
     */
    public double getY()
    {
        return y;
    }

    /**
     * Return the bounds.
     *
     * @return the bounds
     */
    public Rectangle2D getBounds()
    {
        return bounds;
    }

    /**
     * Produce a <i>shrunk</i> rectangle. A negative padding produces a larger rectangle.
     *
     * @param padding the padding to apply to each side
     *
     * @return the shrunk rectangle
     */
    public Rectangle2D shrink(double padding)
    {
        Rectangle2D bounds = getBounds();
        // Padding is removed from both sides of each axis. 100x16 with padding 1 becomes 98x14,
        // offset by 1 in each direction. A padding above half the width or height gives a negative
        // size.
        return new Rectangle2D.Double(bounds.getX() + padding, bounds.getY() + padding, bounds.getWidth() - padding * 2d, bounds.getHeight() - padding * 2d);
    }
}
