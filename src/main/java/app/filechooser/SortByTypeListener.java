/*
 * Popup-menu action that calls sortByType on the menu's chooser context for every action event.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortByTypeListener implements ActionListener {
	SortByTypeListener(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.sortByType();
	}
	final FileListPopupMenu owner;
}
