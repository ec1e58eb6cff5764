package app.installer.finish;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the server administration in the browser from the {@link ServerStartPage}.
 */
class OpenBrowserListener implements ActionListener {
	final ServerStartPage owner;

	OpenBrowserListener(ServerStartPage owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.openBrowser();
	}
}
