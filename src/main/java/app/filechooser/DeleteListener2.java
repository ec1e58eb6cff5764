/*
 * Popup-menu action that calls deleteSelected on the menu's chooser context for every action
 * event.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteListener2 implements ActionListener {
	DeleteListener2(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.deleteSelected();
	}
	final FileListPopupMenu owner;
}
