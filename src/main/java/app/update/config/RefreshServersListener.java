/*
 * Forwards the refresh button's click to the page's refreshServerList, which clears and refills
 * the server combo box.
 */
package app.update.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshServersListener implements ActionListener {
	final UpdateSynchronizerPage owner;
	
	RefreshServersListener(UpdateSynchronizerPage owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.refreshServerList();
	}
}
