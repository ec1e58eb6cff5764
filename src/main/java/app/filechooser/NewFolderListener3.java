/*
 * Popup-menu action that asks the menu's chooser context to create a folder through createFolder.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderListener3 implements ActionListener {
	NewFolderListener3(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.createFolder();
	}
	final FileListPopupMenu owner;
}
