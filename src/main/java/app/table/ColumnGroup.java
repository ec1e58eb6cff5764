package app.table;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class is the header that appears above grouped table columns.
 * It contains several column names, or even other column groups.
 */
public class ColumnGroup {

    protected TableCellRenderer renderer;
    protected Vector children;
    protected String name;
    /**
     * Added once per direct TableColumn child in computeSize. Nested groups add their own margins.
     */
    protected int margin = 0;

    /**
     * Constructor.
     * @param text The text to be displayed in the column header.
     */
    public ColumnGroup(String text) {
        this(null, text);
    }

    /**
     * Constructor.
     * @param renderer Table cell renderer that renders this header of the group,
     *        or <code>NULL</code> for the default one.
     * @param text Text to be displayed in the column header.
     */
    public ColumnGroup(TableCellRenderer renderer, String text) {
        if (renderer == null) {
            // The default renderer is bound to this group.
            this.renderer = new ColumnGroupRenderer(this);
        } else {
            this.renderer = renderer;
        }
        this.name = text;
        children = new Vector();
    }

    /**
     * This is part of the simplistic composite pattern.
     * In this case it is used to depict the tree structure of column groups
     * that are nested in other column groups.
     * @param obj A <code>ColumnGroup</code> or a <code>TableColumn</code> that shall
     *        be nested directly within this column.
     */
    public void add(Object obj) {
        // Null is ignored. Only TableColumn or ColumnGroup children should be added, since
        // computeSize casts every non-column child to ColumnGroup.
        if (obj == null) return;
        children.addElement(obj);
    }

    /**
     * Depth-first-search through the tree looking for the group that contains found.
     * @param found The column seeked.
     * @param path Any path that might contain <code>found</code>.
     * @return <code>NULL</code> if the column was not found or a <code>Vector[TableColumn or ColumnGroup]</code>
     *         describing the seek path.
     */
    public Vector findPath(TableColumn found, Vector path) {
        // Appends this group to the caller's vector even when the result is null. Each child
        // search gets a clone, so a failed branch leaves no entries in the path that is returned.
        path.addElement(this);
        // Uses equals. The returned path ends with the group that directly holds the column.
        if (children.contains(found)) return path;
        Enumeration enumr = children.elements();
        while (enumr.hasMoreElements()) { // DFS children.
            Object obj = enumr.nextElement();
            if (obj instanceof ColumnGroup) {
                ColumnGroup group = (ColumnGroup) obj;
                // Depth first in insertion order; the first match wins.
                Vector vec = group.findPath(found, (Vector) path.clone());
                if (vec != null) return vec;
            }
        }
        return null; // Not found
    }

    /**
     * @return The <code>TableCellRenderer</code> for this column header.
     */
    public TableCellRenderer getRenderer() {
        return renderer;
    }

    /**
     * Sets the <code>TableCellRenderer</code> for the header of this column.
     * @param renderer A new renderer.  <code>NULL</code> parameters are
     * considered parameter errors and the request is ignored.
     */
    public void setRenderer(TableCellRenderer renderer) {
        if (renderer != null)
            this.renderer = renderer;
    }

    /**
     * @return The text that is displayed as a name of this group.
     */
    public Object getName() {
        return name;
    }

    /**
     * Computes the group column size based on the size of
     * its constituent children.
     * @param table The table whose column model shall be aligned with this header.
     * @return The size of this header.
     */
    public Dimension computeSize(JTable table) {
        // Height is that of this group's own header cell only. Row and column -1 mark a group
        // header rather than a table cell.
        Component comp = renderer.getTableCellRendererComponent(table, getName(), false, false, -1, -1);
        int h = comp.getPreferredSize().height;
        int w = 0;
        Enumeration enumr = children.elements();
        while (enumr.hasMoreElements()) {
            Object obj = enumr.nextElement();
            if (obj instanceof TableColumn) {
                // For example, columns 75 and 50 wide with margin 1 give a width of 127. Nested
                // groups add their own computed widths.
                w += ((TableColumn) obj).getWidth() + margin;
            } else {
                w += ((ColumnGroup) obj).computeSize(table).width;
            }
        }
        return new Dimension(w, h);
    }

    /**
     * Assigns the number of pixels between columns.
     * @param m The margin size to assign.
     */
    public void setMargin(int m) {
        // Pushed down to every nested group, so the whole tree uses one margin.
        margin = m;
        Enumeration enumr = children.elements();
        while (enumr.hasMoreElements()) {
            Object obj = enumr.nextElement();
            if (obj instanceof ColumnGroup) {
                ColumnGroup group = (ColumnGroup) obj;
                group.setMargin(m);
            }
        }
    }

}
