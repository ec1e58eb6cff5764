/*
 * Adds keyboard handling to the favorites table. Delete removes the selected folder and F2 edits
 * the selected cell.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FileKeyAdapter extends KeyAdapter {


    final FavoritesPanel owner;

    FileKeyAdapter(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            e.consume();
            owner.removeSelectedFolder();
        } else if (e.getKeyCode() == KeyEvent.VK_F2) {
            e.consume();
            owner.editSelectedCell();
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
            int row = owner.table.getSelectedRow();
            if (row > 0) {
                Object value = owner.model.getValueAt(row - 1, 0);
                if (value instanceof Component) {
                    e.consume();
                    if (row - 2 >= 0) {
                        owner.table.setRowSelectionInterval(row - 2, row - 2);
                    }
                }
            }
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            int row = owner.table.getSelectedRow();
            int rowCount = owner.model.getRowCount();
            if (row < rowCount - 1) {
                Object value = owner.model.getValueAt(row + 1, 0);
                if (value instanceof Component) {
                    e.consume();
                    if (row + 2 < rowCount) {
                        owner.table.setRowSelectionInterval(row + 2, row + 2);
                    }
                }
            }
        }
    }
}
