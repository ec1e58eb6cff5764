/*
 * Button handler that refetches the update server list into the panel's combo model.
 */
package app.ui.patch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshServersListener implements ActionListener {
	final UpdatePanel owner;

	RefreshServersListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.refreshServers();
	}
}
