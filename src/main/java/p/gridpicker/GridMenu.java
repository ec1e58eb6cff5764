package p.gridpicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

import app.db.StatefulButton;
import app.menu.ExtendedPopupMenu;

/** A button that opens a drop-down grid for picking a number of rows and columns. */
public class GridMenu extends StatefulButton {
    //  ATTRIBUTES
    GridPanel gridPanel;
    GridInputPanel inputPanel;
    Icon cellIcon;
    int columnCapacity = 10;
    int rowCapacity = 10;
    int baseColumns = 2;
    int baseRows = 2;
    int minColumn = 1;
    int minRow = 1;
    int maxColumn = -1;
    int maxRow = -1;
    Dimension cellSize = new Dimension(0, 0);
    int selectedRow = 0;
    int selectedColumn = 0;
    JPopupMenu popup;
    private Vector listeners2;
    final Color selectionColor = UIManager.getColor("MenuItem.selectionBackground");
    public static final int NO_LIMIT = -1;

    //  OPERATORS
    public GridMenu(ImageIcon normal, ImageIcon cell) {
        super(normal);
        initialize(cell);
    }

    public GridMenu(String text, Icon cell) {
        super();
        setText(text);
        initialize(cell);
    }

    public GridMenu(String text, ImageIcon normal, Icon cell) {
        super(normal);
        setText(text);
        initialize(cell);
    }

    public void addListener(GridSelectionListener listener) {
        listeners2.add(listener);
    }

    public void setSelection(int column, int row) {
        selectedRow = row;
        selectedColumn = column;
        inputPanel.setValues(selectedColumn, selectedRow);
        gridPanel.highlightCells(selectedColumn, selectedRow);
    }

    public void setMinimum(int column, int row) {
        int newMinCol = column >= 0 ? column : minColumn;
        newMinCol = maxColumn != NO_LIMIT && newMinCol >= maxColumn ? minColumn : newMinCol;
        minColumn = newMinCol;
        int newMinRow = row >= 0 ? row : minRow;
        newMinRow = maxRow != NO_LIMIT && newMinRow >= maxRow ? maxRow : newMinRow;
        minRow = newMinRow;
        gridPanel.buildCells();
    }

    public void setMaximum(int column, int row) {
        int newMaxRow = row != NO_LIMIT && row <= minRow ? maxRow : row;
        int newMaxCol = column != NO_LIMIT && column <= minColumn ? maxColumn : column;
        maxRow = newMaxRow;
        maxColumn = newMaxCol;
        gridPanel.buildCells();
    }

    public void setBaseSize(int row, int column) {
        int newBaseCol = column < 0 || column >= columnCapacity ? baseColumns : column;
        int newBaseRow = row < 0 || row >= rowCapacity ? baseRows : row;
        baseColumns = newBaseCol;
        baseRows = newBaseRow;
        gridPanel.buildCells();
    }

    public void setCapacity(int row, int column) {
        int newColCap = column <= baseColumns ? columnCapacity : column;
        int newRowCap = row <= baseRows ? rowCapacity : row;
        columnCapacity = newColCap;
        rowCapacity = newRowCap;
        gridPanel.buildCells();
    }

    public int getMaxRow() {
        return this.maxRow;
    }

    public int getMaxColumn() {
        return this.maxColumn;
    }

    public int getMinRow() {
        return this.minRow;
    }

    public int getMinColumn() {
        return this.minColumn;
    }

    public int getColumnCapacity() {
        return this.columnCapacity;
    }

    public int getRowCapacity() {
        return this.rowCapacity;
    }

    public int getBaseColumns() {
        return this.baseColumns;
    }

    public int getBaseRows() {
        return this.baseRows;
    }

    final void updatePopupSize() {
        Dimension gridSize = gridPanel.getPreferredSize();
        Dimension inputSize = inputPanel.getPreferredSize();
        popup.doLayout();
        int deltaY = 0, deltaX = 0;
        Border popupBorder = popup.getBorder();
        if (popupBorder instanceof AbstractBorder) {
            Insets i = ((AbstractBorder) popupBorder).getBorderInsets(popup);
            deltaY = i.top + i.bottom;
            deltaX = i.left + i.right;
        }
        popup.setPopupSize(new Dimension(Math.max(gridSize.width, inputSize.width) + deltaX,
                (gridSize.height + inputSize.height) + deltaY));
    }

    private void initialize(Icon cell) {
        Dimension temp = getPreferredSize();
        setPreferredSize(new Dimension(temp.height, temp.height));
        listeners2 = new Vector();
        cellIcon = cell;
        gridPanel = new GridPanel(this);
        GridMouseHandler handler = new GridMouseHandler(this);
        gridPanel.addMouseListener(handler);
        gridPanel.addMouseMotionListener(handler);
        inputPanel = new GridInputPanel(this);
        popup = new ExtendedPopupMenu();
        popup.add(gridPanel);
        popup.add(inputPanel);
        addActionListener(new GridMenuOpener(this));
    }

    final void selectCell(int column, int row) {
        MenuSelectionManager.defaultManager().clearSelectedPath();
        int newRow = row >= minRow ? row : minRow;
        int newCol = column >= minColumn ? column : minColumn;
        newRow = maxRow != NO_LIMIT && newRow > maxRow ? maxRow : newRow;
        newCol = maxColumn != NO_LIMIT && newCol > maxColumn ? maxColumn : newCol;
        Object listener;
        int i = 0;
        int limit = listeners2.size();
        while (i < limit) {
            listener = listeners2.elementAt(i);
            if (listener instanceof GridSelectionListener) {
                ((GridSelectionListener) listener).cellSelected(this, newCol, newRow);
            }
            i++;
        }
        selectedRow = newRow;
        selectedColumn = newCol;
        gridPanel.updateSize();
        inputPanel.setValues(selectedColumn, selectedRow);
    }
}
