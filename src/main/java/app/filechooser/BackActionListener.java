/*
 * Action listener that calls the chooser's goBack for every action event it receives.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackActionListener implements ActionListener {
	BackActionListener(FileChooser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.goBack();
	}
	final FileChooser owner;
}
