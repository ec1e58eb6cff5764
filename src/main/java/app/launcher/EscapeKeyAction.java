/*
 * Escape-key Swing action that calls the owning launcher window's closeWindow, which runs its
 * stored close action.
 */
package app.launcher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EscapeKeyAction extends AbstractAction {

	EscapeKeyAction(LauncherWindow owner) {
		this.owner = owner;
	}
	
	final LauncherWindow owner;

    @Override
	public void actionPerformed(ActionEvent e) {
	    owner.closeWindow();
	}
}
