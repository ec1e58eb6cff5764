package app.installer.finish;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the Teamwork Server from the {@link ServerStartPage}.
 */
class UpdateWindow implements ActionListener {
	final ServerStartPage owner;

	UpdateWindow(ServerStartPage owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.startServer();
	}
}
