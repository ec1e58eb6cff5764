/*
 * On each click, runs the label's onMouseClick hook first. Then, only if action listeners are
 * registered, fires an ACTION_PERFORMED event with a null command.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelClickListener extends MouseAdapter {

	LabelClickListener(ClickableLabel owner) {
		this.owner = owner;
	}

	private final ClickableLabel owner;

	@Override
	public void mouseClicked(MouseEvent e) {
		owner.onMouseClick(e);
		if (owner.actionListeners.size() > 0) {
			owner.fireActionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, null));
		}
	}

}
