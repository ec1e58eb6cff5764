/*
 * Action listener that calls the chooser's cancelSelection for every action event it receives.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
	CancelActionListener(FileChooser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.cancelSelection();
	}
	final FileChooser owner;
}
