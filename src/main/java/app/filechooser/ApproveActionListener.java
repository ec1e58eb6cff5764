/*
 * Routes every action event to the chooser's approveSelectionAction, ignoring the event's source
 * and details.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApproveActionListener implements ActionListener {
	ApproveActionListener(FileChooser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.approveSelectionAction();
	}
	final FileChooser owner;
}
