/*
 * Paints a table header in which columns may sit under stacked column groups, and sizes the header
 * to fit those groups. paint walks the columns left to right. For each column it draws every group
 * the header reports above it, then draws the column's own header in the space left beneath. A
 * group's rectangle is computed when paint first reaches it and reused for the later columns under
 * that group, although the group is painted again for each of them. The preferred height is the
 * tallest column header plus its groups, and the preferred width is the sum of the preferred
 * column widths plus margins. The header is cast to GroupedTableHeader throughout.
 */
package app.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header UI that paints the column groups above the column headers.
 */
public class GroupedTableHeaderUI extends BasicTableHeaderUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        // Columns outside this clip are skipped, but groups are painted whatever the clip.
        Rectangle clip = g.getClipBounds();

        // With no column model there is nothing to paint, and prepareForPaint is reached only
        // after this check.
        if (this.header.getColumnModel() == null) return;
        ((GroupedTableHeader) this.header).prepareForPaint();

        int column = 0;
        Dimension size = this.header.getSize();
        Rectangle cellRect = new Rectangle(0, 0, size.width, size.height);
        // Maps each ColumnGroup to its rectangle for this paint only, so a group spanning several
        // columns keeps the x of the first column it was met at.
        Hashtable h = new Hashtable();

        Enumeration enumr = this.header.getColumnModel().getColumns();
        while (enumr.hasMoreElements()) {
            // Each column starts again at the top of the header, and its groups then push its cell
            // down.
            cellRect.height = size.height;
            cellRect.y      = 0;
            TableColumn aColumn2 = (TableColumn) enumr.nextElement();
            Enumeration cGroups = ((GroupedTableHeader) this.header).getColumnGroups(aColumn2);
            if (cGroups != null) {
                int groupHeight = 0;
                while (cGroups.hasMoreElements()) {
                    ColumnGroup cGroup = (ColumnGroup) cGroups.nextElement();
                    Rectangle groupRect = (Rectangle) h.get(cGroup);
                    if (groupRect == null) {
                        // Copying cellRect starts the group at this column's x and just below any
                        // groups already stacked above it.
                        groupRect  = new Rectangle(cellRect);
                        Dimension d = cGroup.computeSize(this.header.getTable());
                        groupRect.width  = d.width;
                        groupRect.height = d.height;
                        h.put(cGroup, groupRect);
                    }
                    paintGroup(g, groupRect, cGroup);
                    groupHeight += groupRect.height;
                    // Example: a header 60 high with groups 20 and 18 high leaves the column cell
                    // at y 38 with a height of 22.
                    cellRect.height = size.height - groupHeight;
                    cellRect.y  = groupHeight;
                }
            }
            cellRect.width = aColumn2.getWidth();
            if (cellRect.intersects(clip))
                paintColumn(g, cellRect, column);
            // x is the running sum of the widths of the earlier columns; the column margin is not
            // added here.
            cellRect.x += cellRect.width;
            column++;
        }
    }

    private void paintColumn(Graphics g, Rectangle cellRect, int columnIndex){
        TableColumn aColumn = this.header.getColumnModel().getColumn(columnIndex);
        TableCellRenderer renderer = aColumn.getHeaderRenderer();
        // A column without its own header renderer falls back to the table header's default
        // renderer.
        if (renderer == null) renderer = this.header.getTable().getTableHeader().getDefaultRenderer();
        Component component = renderer.getTableCellRendererComponent(
                            this.header.getTable(), aColumn.getHeaderValue(),
                          false, false, -1, columnIndex);
        this.rendererPane.add(component);
        this.rendererPane.paintComponent(g, component, this.header, cellRect.x, cellRect.y,
                              cellRect.width, cellRect.height, true);
    }

    private void paintGroup(Graphics g, Rectangle cellRect, ColumnGroup cGroup) {
        TableCellRenderer renderer = cGroup.getRenderer();
        // Row and column are -1 because a group header belongs to no single cell.
        Component component = renderer.getTableCellRendererComponent(
                              this.header.getTable(), cGroup.getName(),
                              false, false,
                              -1, -1);
        this.rendererPane.add(component);
        this.rendererPane.paintComponent(g, component, this.header, cellRect.x, cellRect.y,
                              cellRect.width, cellRect.height, true);
    }

    /**
     * Takes, over all columns, the largest value of the column header's preferred height plus the
     * heights of its groups; for example, a 20-pixel header under groups of 18 and 16 gives 54.
     */
    private int computeHeight() {
        int height = 0;
        TableColumnModel columnModel = this.header.getColumnModel();

        for (int col = 0; col < columnModel.getColumnCount(); col++) {
            TableColumn aColumn = columnModel.getColumn(col);
            TableCellRenderer renderer = aColumn.getHeaderRenderer();
            if (renderer == null) renderer = this.header.getTable().getTableHeader().getDefaultRenderer();
            Component comp = renderer.getTableCellRendererComponent(
                                this.header.getTable(), aColumn.getHeaderValue(),
                                false, false, -1, col);
            int cHeight = comp.getPreferredSize().height;
            Enumeration enumr = ((GroupedTableHeader) this.header).getColumnGroups(aColumn);
            if (enumr != null)
                while (enumr.hasMoreElements())
                    cHeight += ((ColumnGroup)enumr.nextElement()).computeSize(this.header.getTable()).height;
            height = Math.max(height, cHeight);
        }
        return height;
    }

    private Dimension computeSize(long width) {
        TableColumnModel columnModel = this.header.getColumnModel();
        // Adds one column margin per column; for example, preferred widths of 100 and 150 with a
        // margin of 1 give 252.
        width += columnModel.getColumnMargin() * columnModel.getColumnCount();
        // The sum is kept in a long and capped at Integer.MAX_VALUE, so the cast to int for
        // Dimension cannot wrap.
        if (width > Integer.MAX_VALUE) width = Integer.MAX_VALUE;
        return new Dimension((int) width, computeHeight());
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        long width = 0;
        for (Enumeration enumr = this.header.getColumnModel().getColumns(); enumr.hasMoreElements(); ) {
            TableColumn aColumn = (TableColumn)enumr.nextElement();
            width = width + aColumn.getPreferredWidth();
        }
        return computeSize(width);
    }

    @Override
    protected MouseInputListener createMouseInputListener() {
        // The handler receives this UI as its enclosing instance and the header cast to
        // GroupedTableHeader.
        return new GroupedHeaderMouseHandler(this, (GroupedTableHeader) this.header);
    }

}
