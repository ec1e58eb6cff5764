package p.gridpicker;

import java.awt.Dimension;

import javax.swing.JComponent;

public class GridPanel extends JComponent {
    final GridMenu menu;
    private GridCell[][] cells;

    public GridPanel(GridMenu parent) {
        super();
        menu = parent;
        setLayout(null);
        buildCells();
        updateSize();
    }

    public void buildCells() {
        removeAll();
        cells = new GridCell[menu.rowCapacity][menu.columnCapacity];
        for (int i = 0; i < menu.rowCapacity; i++) {
            for (int j = 0; j < menu.columnCapacity; j++) {
                cells[i][j] = new GridCell(menu, menu.cellIcon);
                add(cells[i][j]);
                Dimension temp = cells[i][j].getPreferredSize();
                cells[i][j].setBounds(temp.width * j, temp.height * i, temp.width, temp.height);
            }
        }
        menu.cellSize = new Dimension(cells[0][0].getPreferredSize());
    }

    public void highlightCells(int r, int c) {
        clearHighlights();
        int newCol = c > menu.columnCapacity ? menu.columnCapacity : c;
        int newRow = r > menu.rowCapacity ? menu.rowCapacity : r;
        for (int i = 0; i < newRow; i++) {
            for (int j = 0; j < newCol; j++) {
                cells[i][j].setHighlighted(true);
            }
        }
        Dimension tempDim = getPreferredSize();
        int maxWidth = newCol * menu.cellSize.width;
        int maxHeight = newRow * menu.cellSize.height;
        setPreferredSize(new Dimension(Math.max(tempDim.width, maxWidth), Math.max(tempDim.height,
                maxHeight)));
        menu.gridPanel.repaint();
    }

    public void updateSize() {
        clearHighlights();
        setPreferredSize(new Dimension(menu.baseColumns * menu.cellSize.width, menu.baseRows
                * menu.cellSize.height));
    }

    public void clearHighlights() {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].setHighlighted(false);
            }
        }
    }
}
