/*
 * Returns its PlaceholderTextField to read-only whenever it loses focus, undoing editing turned on
 * by a click or F2.
 */
package app.ui3;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusLostListener implements FocusListener {

	FocusLostListener(PlaceholderTextField owner) {
		this.owner = owner;
	}

	private final PlaceholderTextField owner;

	@Override
	public void focusGained(FocusEvent event) {}

	@Override
	public void focusLost(FocusEvent event) {
		owner.setEditable(false);
	}

}
