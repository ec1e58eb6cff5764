/*
 * Action listener that calls the chooser's changeToParentDirectory for every action event it
 * receives.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpDirectoryListener implements ActionListener {
	UpDirectoryListener(FileChooser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.changeToParentDirectory();
	}
	final FileChooser owner;
}
