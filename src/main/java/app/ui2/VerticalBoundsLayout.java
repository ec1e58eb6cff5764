/*
 * A tracker that measures rectangles along the vertical axis, using y as the start and the height
 * as the extent.
 */
package app.ui2;

import java.awt.Rectangle;

public class VerticalBoundsLayout extends ScrollBarTracker {
    @Override
    protected int getExtent(final Rectangle value) {
        return value.height;
    }

    @Override
    protected int getStart(final Rectangle value) {
        return value.y;
    }
}
