/*
 * Mouse handler for the open-link label; it asks the panel to open the notice's download link in a
 * browser.
 */
package app.ui.patch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OpenLinkListener extends MouseAdapter {
	final UpdatePanel owner;

	OpenLinkListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		this.owner.openDownloadLink();
	}
}
