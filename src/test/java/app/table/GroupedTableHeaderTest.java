package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.junit.jupiter.api.Test;

class GroupedTableHeaderTest {

    /** Three columns, sorted by the one last clicked. */
    static class Model extends AbstractTableModel implements HeaderTableModel {
        int sortColumn = -1;

        public int getRowCount() { return 1; }
        public int getColumnCount() { return 3; }
        public Object getValueAt(int row, int column) { return "" + column; }
        public int getSortColumn() { return sortColumn; }
        public boolean isAscending() { return true; }
        public void sortByColumn(int column) { sortColumn = column; }
    }

    @Test
    void groupsStackAboveTheirColumnsAndAClickSortsByTheColumnUnderIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Model model = new Model();
            GroupedTable table = new GroupedTable(model) {
                @Override
                protected JTableHeader createDefaultTableHeader() {
                    return new GroupedTableHeader(columnModel);
                }
            };
            TableColumnModel cm = table.getColumnModel();
            GroupedTableHeader header = (GroupedTableHeader) table.getTableHeader();
            int plainHeight = header.getPreferredSize().height;
            // "Outer" spans columns A and B; "Inner" is nested in it above B only
            ColumnGroup outer = new ColumnGroup("Outer");
            ColumnGroup inner = new ColumnGroup("Inner");
            outer.add(cm.getColumn(0));
            inner.add(cm.getColumn(1));
            outer.add(inner);
            header.addColumnGroup(outer);

            assertEquals(java.util.List.of(outer, inner), Collections.list(header.getColumnGroups(cm.getColumn(1))));
            assertNull(header.getColumnGroups(cm.getColumn(2)));
            int groupHeight = outer.computeSize(table).height;
            assertEquals(plainHeight + 2 * groupHeight, header.getPreferredSize().height);
            header.prepareForPaint();
            assertEquals(cm.getColumn(0).getWidth() + cm.getColumn(1).getWidth() + 2 * cm.getColumnMargin(),
                    outer.computeSize(table).width);

            header.setSize(header.getPreferredSize());
            table.setSize(header.getWidth(), 100);
            table.doLayout();
            table.moveColumn(2, 0);
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, plainHeight, 1, false,
                    MouseEvent.BUTTON1));
            assertEquals(2, model.getSortColumn());
        });
    }
}
