/*
 * Action listener that calls the chooser's goForward for every action event it receives.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListener implements ActionListener {
	ForwardActionListener(FileChooser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.goForward();
	}
	final FileChooser owner;
}
