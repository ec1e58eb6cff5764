/*
 * Popup-menu action that calls sortBySize on the menu's chooser context; the menu offers it only
 * for file-system directories.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortBySizeListener implements ActionListener {
	SortBySizeListener(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.sortBySize();
	}
	final FileListPopupMenu owner;
}
