package p.gridpicker;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class GridMouseHandler implements MouseListener, MouseMotionListener {
    final GridMenu menu;
    int lastRow, lastColumn;

    protected GridMouseHandler(GridMenu grid) {
        menu = grid;
        lastRow = menu.minRow;
        lastColumn = menu.minColumn;
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        menu.selectCell(lastColumn, lastRow);
    }

    public void mouseMoved(MouseEvent e) {
        updateSelection(e.getPoint().x, e.getPoint().y);
    }

    public void mouseDragged(MouseEvent e) {
        updateSelection(e.getPoint().x, e.getPoint().y);
        menu.updatePopupSize();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    private void updateSelection(int x, int y) {
        if (x < 0) {
            x = 1;
        }
        if (y < 0) {
            y = 1;
        }
        int newRow = y / menu.cellSize.height;
        newRow += y % menu.cellSize.height == 0 ? 0 : 1;
        int newColumn = x / menu.cellSize.width;
        newColumn += x % menu.cellSize.width == 0 ? 0 : 1;
        newColumn = newColumn < menu.minRow ? menu.minRow : newColumn;
        newRow = newRow < menu.minColumn ? menu.minColumn : newRow;
        newColumn = menu.maxRow != GridMenu.NO_LIMIT && newColumn > menu.maxRow ? menu.maxRow
                : newColumn;
        newRow = menu.maxColumn != GridMenu.NO_LIMIT && newRow > menu.maxColumn ? menu.maxColumn
                : newRow;
        menu.gridPanel.highlightCells(newRow, newColumn);
        menu.inputPanel.setValues(newRow, newColumn);
        lastRow = newColumn;
        lastColumn = newRow;
    }
}
