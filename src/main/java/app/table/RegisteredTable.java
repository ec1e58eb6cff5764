/*
 * Mirrors each JTable constructor and calls register once the superclass constructor has finished.
 * register hands the table to the ScaleManager singleton to scale its row height. A subclass that
 * overrides register keeps that scaling only if it calls super.register.
 */
package app.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import app.util.ScaleManager;

/**
 * JTable that registers itself with the ScaleManager when it is constructed.
 */
public class RegisteredTable extends JTable {

    public RegisteredTable() {
        super();
        register();
    }

    public RegisteredTable(int numRows, int numColumns) {
        super(numRows, numColumns);
        register();
    }

    public RegisteredTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        register();
    }

    public RegisteredTable(TableModel dm, TableColumnModel cm,
            ListSelectionModel sm) {
        super(dm, cm, sm);
        register();
    }

    public RegisteredTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        register();
    }

    public RegisteredTable(TableModel dm) {
        super(dm);
        register();
    }

    public RegisteredTable(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        register();
    }

    /**
     * Because the constructors call this method, an override runs before the subclass's own field
     * initialisers have executed.
     */
    protected void register() {
        ScaleManager.getInstance().scaleTableRowHeight(this);
    }

}
