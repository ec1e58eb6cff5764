package app.table;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * A read-only model that shows the data of another table's model, and
 * follows its changes.
 */
public class DelegatingTableModel extends AbstractTableModel implements TableModelListener {

    protected final JTable source;

    public DelegatingTableModel(JTable source) {
        this.source = source;
        source.getModel().addTableModelListener(this);
    }

    @Override
    public int getRowCount() {
        return source.getModel().getRowCount();
    }

    @Override
    public int getColumnCount() {
        return source.getModel().getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return source.getModel().getColumnName(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return source.getModel().getValueAt(row, column);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }

}
