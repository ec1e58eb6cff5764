/*
 * Forwards any action from a selection-form popup menu item to the menu's ChooserContext by
 * calling addToFavorites; the event itself is ignored.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFavoriteListener implements ActionListener {
	AddFavoriteListener(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.addToFavorites();
	}
	final FileListPopupMenu owner;
}
