/*
 * Popup-menu action that calls startRename on the menu's chooser context and ignores the event.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameListener2 implements ActionListener {
	RenameListener2(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.startRename();
	}
	final FileListPopupMenu owner;
}
