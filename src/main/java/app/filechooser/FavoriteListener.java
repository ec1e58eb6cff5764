/*
 * Menu action that passes the tree's current selection to the tree's openSelected method.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FavoriteListener implements ActionListener {

    final FileTreePopupMenu menu;

    FavoriteListener(FileTreePopupMenu menu)
    {
	this.menu = menu;
    }

    public void actionPerformed(ActionEvent e)
    {
	menu.tree.openSelected();
    }
}
