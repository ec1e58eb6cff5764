package app.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Layout manager for a row-based collection of OverflowToolBar cells.
 * <p>
 * The container is a ToolBarContainer holding rows of OverflowToolBar cells.
 * Each row is arranged horizontally by the cells' positions; the last cell of a
 * row is clipped to the remaining width.
 * </p>
 */
class CellRowLayout implements LayoutManager {

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Lays out all rows of the container.
     *
     * @param cont The container whose rows should be laid out
     */
    @Override
    public void layoutContainer(Container cont) {
        // The cast limits this layout to a ToolBarContainer; installing it on any other container
        // throws ClassCastException.
        OverflowToolBar[][] allRows = ((ToolBarContainer) cont).getRows();
        int rowCount = allRows.length;

        if (rowCount > 0) {
            int width = cont.getWidth();
            int y = 0;

            for (int i = 0; i < rowCount; ++i) {
                OverflowToolBar[] row = allRows[i];
                // Positions are restored and pushed left first, so the widths computed below use
                // the adjusted positions.
                layoutRow( row, width );

                int cellCount = row.length;
                int availableSpace = 0;
                int rowHeight = 0;

                // Every cell in a row gets the tallest preferred height in that row. An empty row
                // adds no height.
                for (int j = 0; j < cellCount; ++j) {
                    int h = row[j].getPreferredSize().height;
                    if (h > rowHeight) {
                        rowHeight = h;
                    }
                }

                for (int j = 0; j < cellCount; ++j) {
                    OverflowToolBar cell = row[j];
                    int x = cell.getPosition();
                    int cellWidth;

                    // A cell that is not last spans up to the next cell's position. For example,
                    // positions 0 and 120 give the first cell a width of 120.
                    if (j != cellCount - 1) {
                        int nextPos = row[j + 1].getPosition();
                        cellWidth = nextPos - x;
                    } else {
                        // availableSpace holds the widths already assigned in this row. The last
                        // cell gets the rest, capped at its preferred width and never below 0. For
                        // example, width 500, 380 used and preferred 200 give 120.
                        cellWidth = width - availableSpace;
                        if (cellWidth < 0) {
                            cellWidth = 0;
                        } else {
                            int prefWidth = cell.getPreferredSize().width;
                            if (cellWidth > prefWidth) {
                                cellWidth = prefWidth;
                            }
                        }
                    }

                    cell.setBounds( x, y, cellWidth, rowHeight );
                    availableSpace += cell.getWidth();
                }

                y += rowHeight;
            }
        }
    }

    /**
     * Restores the saved positions of a row's cells and shifts cells left
     * where needed so each keeps its minimum width.
     *
     * @param row Array of OverflowToolBar cells in the row
     * @param width Available width for the row
     */
    private void layoutRow(OverflowToolBar[] row, int width) {
        int cellCount = row.length;

        // The loop stops at index 1, so the first cell's position is never restored or moved. A
        // previousPosition of -1 means nothing was saved.
        for (int i = cellCount - 1; i >= 1; --i) {
            OverflowToolBar cell = row[i];
            int savedPos = cell.previousPosition;
            if (savedPos != -1) {
                cell.setPosition( savedPos );
            }
        }

        // The loop walks right to left, and nextX is the left edge of the cell to the right. A
        // cell with less than its minimum width is moved left to get exactly that width. For
        // example, width 400, position 350 and minimum 80 move the cell to 320.
        int nextX = width;
        for (int i = cellCount - 1; i >= 1; --i) {
            OverflowToolBar cell = row[i];
            int minWidth = cell.getMinimumSize().width;
            int actualWidth = nextX - cell.getPosition();
            if (actualWidth < minWidth) {
                int newPos = nextX - minWidth;
                cell.movePosition( newPos );
            }
            // The cell to the left is measured against this cell's position after any move, so
            // moves can cascade leftward.
            nextX = cell.getPosition();
        }
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        // no-op
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // Minimum and preferred size are always equal.
        return preferredLayoutSize( parent );
    }

    @Override
    public Dimension preferredLayoutSize(Container cont) {
        int width = 0;
        int height = 0;
        OverflowToolBar[][] allRows = ((ToolBarContainer) cont).getRows();
        int rowCount = allRows.length;

        if (rowCount > 0) {
            for (int i = 0; i < rowCount; ++i) {
                OverflowToolBar[] row = allRows[i];
                int cellCount = row.length;

                if (cellCount > 0) {
                    int rowWidth = 0;
                    int rowHeight = 0;

                    for (int j = 0; j < cellCount; ++j) {
                        Dimension pref = row[j].getPreferredSize();
                        rowWidth += pref.width;

                        if (pref.height > rowHeight) {
                            rowHeight = pref.height;
                        }
                    }

                    // Preferred width is the widest row's sum of preferred widths. Height is the
                    // sum of the non-empty rows' heights.
                    if (rowWidth > width) {
                        width = rowWidth;
                    }

                    height += rowHeight;
                }
            }
        }

        return new Dimension( width, height );
    }
}
