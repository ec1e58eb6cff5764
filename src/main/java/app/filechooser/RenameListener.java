/*
 * Menu action that asks the tree owning the popup to start editing the selected node's name.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameListener implements ActionListener {

    final FileTreePopupMenu menu;

    RenameListener(FileTreePopupMenu menu)
    {
	this.menu = menu;
    }

    public void actionPerformed(ActionEvent e)
    {
	menu.tree.startEditingSelected();
    }
}
