/*
 * On release of F2, makes an enabled, read-only PlaceholderTextField editable and shows its caret
 * if one is installed.
 */
package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class F2EditKeyListener extends KeyAdapter {

	F2EditKeyListener(PlaceholderTextField owner) {
		this.owner = owner;
	}

	private final PlaceholderTextField owner;

	@Override
	public void keyReleased(KeyEvent e) {
		if (owner.isEnabled() && ! owner.isEditable()) {
			if (KeyEvent.VK_F2 == e.getKeyCode()) {
				owner.setEditable(true);
				if (null != owner.getCaret()) {
					owner.getCaret().setVisible(true);
				}
			}
		}
	}

}
