/*
 * Does the same forwarding as AddFavoriteListener, but for the view-form popup menu: any action
 * calls addToFavorites on the menu's context.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFavoriteMenuListener implements ActionListener {
	AddFavoriteMenuListener(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.addToFavorites();
	}
	final FileListPopupMenu owner;
}
