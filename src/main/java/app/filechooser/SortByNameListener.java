/*
 * Popup-menu action that calls sortByName on the menu's chooser context for every action event.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortByNameListener implements ActionListener {
	SortByNameListener(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.sortByName();
	}
	final FileListPopupMenu owner;
}
