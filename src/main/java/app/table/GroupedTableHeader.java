package app.table;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header with column groups above the column headers, painted by
 * {@link GroupedTableHeaderUI}.
 */
public class GroupedTableHeader extends JTableHeader {

    protected Vector columnGroups = new Vector();

    public GroupedTableHeader(TableColumnModel model) {
        super(model);
        setReorderingAllowed(false);
    }

    /**
     * Keeps the {@link GroupedTableHeaderUI} when the table or the look and feel renews the UIs.
     */
    @Override
    public void updateUI() {
        setUI(new GroupedTableHeaderUI());
    }

    public void addColumnGroup(ColumnGroup group) {
        columnGroups.addElement(group);
    }

    /**
     * @param column A column of this header.
     * @return The groups above the column, outermost first, or <code>NULL</code> when it is in none.
     */
    public Enumeration getColumnGroups(TableColumn column) {
        Enumeration enumr = columnGroups.elements();
        while (enumr.hasMoreElements()) {
            ColumnGroup group = (ColumnGroup) enumr.nextElement();
            Vector path = group.findPath(column, new Vector());
            if (path != null) {
                return path.elements();
            }
        }
        return null;
    }

    /**
     * Gives the groups the column margin of the header before they are measured.
     */
    public void prepareForPaint() {
        int margin = getColumnModel().getColumnMargin();
        Enumeration enumr = columnGroups.elements();
        while (enumr.hasMoreElements()) {
            ((ColumnGroup) enumr.nextElement()).setMargin(margin);
        }
    }

}
