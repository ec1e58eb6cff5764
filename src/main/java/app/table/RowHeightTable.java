package app.table;

import javax.swing.JTable;

/**
 * A table showing the data of another table through a delegating model,
 * using the row height of that table for every row.
 */
public class RowHeightTable extends JTable {

    protected JTable sourceTable;

    public RowHeightTable(JTable source) {
        super();
        this.sourceTable = source;
        // The model delegates to the source table's data.
        setModel(new DelegatingTableModel(sourceTable));
        // Taken once here, from the minimum size at construction time.
        setPreferredScrollableViewportSize(getMinimumSize());
        setRowSelectionAllowed(false);
    }

    @Override
    public int getRowHeight(int row) {
        // The row argument is ignored. Every row uses the source's uniform row height, not any
        // per-row height it may have.
        return sourceTable.getRowHeight();
    }

}
