/*
 * Menu action that asks the tree owning the popup menu to create a new folder.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderListener implements ActionListener {

    final FileTreePopupMenu menu;

    NewFolderListener(FileTreePopupMenu menu)
    {
	this.menu = menu;
    }

    public void actionPerformed(ActionEvent e)
    {
	menu.tree.createFolder();
    }
}
