/*
 * Mouse handler for the copy-link label; it opens the copy dialog for the notice link with no
 * extra message.
 */
package app.ui.patch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CopyLinkListener extends MouseAdapter {
	final UpdatePanel owner;

	CopyLinkListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		this.owner.showCopyLinkDialog(null);
	}
}
