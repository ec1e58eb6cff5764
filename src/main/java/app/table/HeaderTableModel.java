package app.table;

import javax.swing.table.TableModel;

/**
 * The model of a {@link GroupedTable}: it tells which column the rows are
 * sorted by, and sorts them when a column header is clicked.
 */
public interface HeaderTableModel extends TableModel {

    /**
     * @return The model index of the column the rows are sorted by, or -1.
     */
    int getSortColumn();

    boolean isAscending();

    /**
     * Sorts the rows by the column, the other way round when they are sorted by it already.
     * @param column The model index of the column.
     */
    void sortByColumn(int column);

}
