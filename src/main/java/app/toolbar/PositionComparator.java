package app.toolbar;

import java.util.Comparator;

/**
 * Helper class to sort @link app.toolbar.OverflowToolBar components in each row
 * of the @link app.toolbar.ToolBarContainer component by their position
 * property.
 * 
 */
class PositionComparator
        implements Comparator {
    final ToolBarContainer owner;

    PositionComparator(ToolBarContainer owner) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        // Both position setters reject negatives, so positions are never negative and this
        // subtraction cannot overflow. A stable sort keeps equal positions in their existing
        // order.
        return ((OverflowToolBar)o1).getPosition() - ((OverflowToolBar)o2).getPosition();
    }
    
}
