/*
 * Popup-menu action that calls refresh on the menu's chooser context and ignores the event.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2 implements ActionListener {
	RefreshListener2(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.refresh();
	}
	final FileListPopupMenu owner;
}
