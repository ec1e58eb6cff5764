/*
 * Popup-menu action for the Modified sort item; it calls sortByDate on the menu's chooser context.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortByModifiedListener implements ActionListener {
	SortByModifiedListener(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.sortByDate();
	}
	final FileListPopupMenu owner;
}
