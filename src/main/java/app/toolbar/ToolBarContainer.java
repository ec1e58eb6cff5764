package app.toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Component that contains a series of @link app.toolbar.OverflowToolBar
 * components, laid out with @link app.toolbar.CellRowLayout and organized
 * into rows. Each tool bar keeps its own row number and pixel position
 * within the row.
 *
 * Tool bars can be moved by dragging their grip within the container,
 * from one row to another, or within the same row.
 *
 * This component uses @link java.beans.PropertyChangeEvent to notify
 * of events, the only one that is fired is COLLAPSED_PROPERTY
 */

public class ToolBarContainer
        extends javax.swing.JComponent {

    /**
     * Property is fired when container collapsed property is changed.
     */
    public static final String COLLAPSED_PROPERTY = "0lkd";

    public ToolBarContainer() {
        super();
        setLayout(new CellRowLayout());
    }

    /**
     * Flag indicating that display is in collapsed mode. In collapsed mode
     * the grips of the tool bars are hidden.
     */
    private boolean collapsed = false;

    /**
     * Current set of @link app.toolbar.OverflowToolBar components in the
     * container, organized into rows represented by this 2D array  Each row
     * contains 1 or more @link app.toolbar.OverflowToolBar components.
     *
     */
    private OverflowToolBar[][] rows = null;

    /**
     * Mark current @link rows collection as invalid forcing regeneration of
     * rows collection.
     */
    public void invalidateRows() {
        // Call this after any change to a tool bar's row, position or visibility. The next getRows
        // call then rebuilds and re-sorts the rows.
        rows = null;
    }

    /**
     * Recalculate and refresh current row layout based on current container
     * component positions. This algorithm uses current position and width of
     * each @link app.toolbar.OverflowToolBar component. Position is a
     * pixel number from the left side of each row the component starts at.
     * Width is used to calculate position of next component.
     */
    public void layoutRows() {
        OverflowToolBar[][] rowArray = this.getRows();
        int rowCount = rowArray.length;
        if (rowCount > 0) {
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                OverflowToolBar[] cells = rowArray[rowIndex];
                int cellCount = cells.length;
                if (cellCount > 0) {
                    int current_pos = 0;
                    for (int cellIndex = 0;
                         cellIndex < cellCount; cellIndex++) {
                        OverflowToolBar current = cells[cellIndex];
                        // Invisible tool bars take no space and keep their stored position.
                        if (current.isVisible()) {
                            // This packs the row left to right without gaps: widths 120 and 80
                            // give positions 0 and 120.
                            current.setPosition(current_pos);
                            current_pos += current.getPreferredSize().width;
                        }
                    }
                }
            }
        }
    }

    /**
     * Close the gap behind the specified @link app.toolbar.OverflowToolBar
     * component: if there are other panels in the same row after it, shift
     * them back so that the next one starts right after this one.
     * @param panel @link app.toolbar.OverflowToolBar component to handle.
     */
    public void removeToolBar(OverflowToolBar panel) {
        // Any exception, for example a row number outside the current rows when the tool bar is
        // hidden, is swallowed, and doLayout is then skipped.
        try {
            OverflowToolBar[] cells = this.getRows()[panel.getRow()];
            int cellCount = cells.length;
            if (cellCount > 1) {
                boolean done = false;
                for (int i = 0; !done && i < cellCount; i++) {
                    OverflowToolBar current = cells[i];
                    if (current == panel) {
                        done = true;
                        if (i != cellCount - 1) {
                            OverflowToolBar next = cells[i + 1];
                            // pos is the gap between this tool bar's right end and the next one's
                            // start. This at 0 with width 100 and next at 130 gives 30, so later
                            // cells move left by 30; a negative gap moves them right.
                            int pos = next.getPosition() -
                                    (panel.getPosition() +
                                    panel.getPreferredSize().width);
                            for (int j = i + 1; j < cellCount; j++) {
                                current = cells[j];
                                current.setPosition(
                                        current.getPosition() - pos);
                            }
                        }
                    }
                }
            }
            doLayout();
        } catch (Throwable e) {
        }
    }

    /**
     * @link rows collection getter.
     * @return Current set of @link rows collection. If current set of rows is
     * marked as invalid, it is recalculated before being returned.
     */
    public OverflowToolBar[][] getRows() {
        if (rows == null) {
            int componentCount = this.getComponentCount();
            if (componentCount > 0) {
                ArrayList list = new ArrayList();
                for (int i = 0; i < componentCount; i++) {
                    // Every child must be an OverflowToolBar; any other component makes this cast
                    // throw.
                    OverflowToolBar current =
                            (OverflowToolBar) this.getComponent(i);
                    // Invisible tool bars are left out of every row.
                    if (current.isVisible()) {
                        ArrayList row = null;
                        int rowNumber = current.getRow();
                        // An index past the end throws, which is how missing rows are detected.
                        try {
                            row = (ArrayList) list.get(rowNumber);
                        } catch (IndexOutOfBoundsException ex) {
                            row = new ArrayList(2);
                            int parts = list.size();
                            // This pads with empty rows and then inserts. Size 1 and row 3 add
                            // three fillers, and the insert at 3 pushes the last filler to index
                            // 4. A negative row number makes the insert throw out of this method.
                            if (rowNumber >= parts) {
                                for (int j = rowNumber - parts; j >= 0; j--) {
                                    list.add(new ArrayList(2));
                                }
                            }
                            list.add(rowNumber, row);
                        }
                        row.add(current);
                    }
                }
                Iterator rowIter = list.iterator();
                if (rowIter != null) {
                    PositionComparator comp =
                            new PositionComparator(this);
                    while (rowIter.hasNext()) {
                        ArrayList row = (ArrayList) rowIter.next();
                        // Empty rows are dropped, so array indices are compact. They differ from
                        // stored row numbers when those numbers have gaps.
                        if (!row.isEmpty()) {
                            // Collections.sort is stable, so tool bars with equal positions keep
                            // their child order.
                            Collections.sort(row, comp);
                        } else {
                            rowIter.remove();
                        }
                    }
                }
                int rowCount = list.size();
                rows = new OverflowToolBar[rowCount][];
                for (int i = 0; i < rowCount; i++) {
                    ArrayList row = (ArrayList) list.get(i);
                    int cellCount = row.size();
                    if (cellCount > 0) {
                        OverflowToolBar[] rowArray =
                                new OverflowToolBar[cellCount];
                        row.toArray(rowArray);
                        rows[i] = rowArray;
                    } else {
                        rows[i] = new OverflowToolBar[0];
                    }
                }
            }
            // With no children the result is an empty array, never null.
            if (rows == null) {
                rows = new OverflowToolBar[0][];
            }
        }
        return rows;
    }

    /**
     * Check if display is in collapsed mode.
     * @return True if container is in collapsed mode, false otherwise.
     */
    public boolean isCollapsed() {
        return this.collapsed;
    }

    /**
     * collapsed mode setter. If the new value differs from the current one,
     * a COLLAPSED_PROPERTY event is fired.
     * @param collapsed True value will put container into collapsed
     * mode, false will switch to the normal mode.
     */
    public void setCollapsed(boolean collapsed) {
        if (this.collapsed != collapsed) {
            boolean oldValue = this.collapsed;
            this.collapsed = collapsed;
            // Each tool bar built for this container listens for this event and hides or shows its
            // grip.
            this.firePropertyChange(COLLAPSED_PROPERTY, oldValue, this.collapsed);
        }
    }
}
