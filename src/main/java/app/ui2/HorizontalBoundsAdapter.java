package app.ui2;

import java.awt.Rectangle;

/**
 * Supplies the horizontal extent and start of a rectangle to the
 * scroll bar tracker.
 */
public class HorizontalBoundsAdapter extends ScrollBarTracker
{
    /**
     * The horizontal scroll bar follows the rectangle's x and width.
     */
    protected int getExtent(Rectangle r) {
        return r.width;
    }
    
    protected int getStart(Rectangle r) {
        return r.x;
    }
    
}
