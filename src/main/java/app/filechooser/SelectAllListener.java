/*
 * Popup-menu action behind the Select item; it calls selectAll on the menu's chooser context.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {
	SelectAllListener(FileListPopupMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.selectAll();
	}
	final FileListPopupMenu owner;
}
