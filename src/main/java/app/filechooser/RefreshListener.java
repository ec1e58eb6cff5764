/*
 * Menu action that makes the tree owning the popup menu reload its selected node.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

    final FileTreePopupMenu menu;

    RefreshListener(FileTreePopupMenu menu)
    {
	this.menu = menu;
    }

    public void actionPerformed(ActionEvent e)
    {
	menu.tree.reloadSelected();
    }
}
