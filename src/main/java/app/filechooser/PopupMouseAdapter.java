/*
 * Shows the favorites context menu on the platform popup trigger. The trigger is checked on both
 * press and release because platforms differ in which event carries it.
 */
package app.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;

class PopupMouseAdapter extends MouseAdapter {


    final FavoritesPanel owner;

    PopupMouseAdapter(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        handlePopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        handlePopup(e);
    }

    private void handlePopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // Ends any cell edit in progress before the selection changes; a click outside every
            // row keeps the current selection.
            CellEditor cellEditor = owner.table.getCellEditor();
            if (cellEditor != null) {
                cellEditor.stopCellEditing();
            }
            int row = owner.table.rowAtPoint(e.getPoint());
            if (row >= 0) {
                owner.table.setRowSelectionInterval(row, row);
            }
            // The menu appears only when the owner reports that something can be removed.
            boolean hasRowSelection = owner.canRemove();
            if (hasRowSelection) {
                FileContextMenu popup = new FileContextMenu(owner);
                popup.show(owner.table, e.getX(), e.getY());
            }
        }
    }
}
