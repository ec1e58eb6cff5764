/*
 * Lets a click on an enabled, read-only PlaceholderTextField make it editable and show its caret,
 * if one is installed.
 */
package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickEditListener extends MouseAdapter {

	ClickEditListener(PlaceholderTextField owner) {
		this.owner = owner;
	}

	private final PlaceholderTextField owner;

	@Override
	public void mouseClicked(MouseEvent e) {
		if (owner.isEnabled()) {
			if (! owner.isEditable()) {
				owner.setEditable(true);
				if (null != owner.getCaret()) {
					owner.getCaret().setVisible(true);
				}
			}
		}
	}

}
