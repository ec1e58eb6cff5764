/*
 * Menu action that deletes whatever is selected in the tree that owns the popup menu.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteListener implements ActionListener {

    final FileTreePopupMenu menu;

    DeleteListener(FileTreePopupMenu menu)
    {
	this.menu = menu;
    }

    public void actionPerformed(ActionEvent e)
    {
	menu.tree.deleteSelected();
    }
}
