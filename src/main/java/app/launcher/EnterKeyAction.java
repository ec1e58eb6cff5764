/*
 * Enter-key Swing action that hands control to the owning launcher window's confirm-and-launch
 * step.
 */
package app.launcher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterKeyAction extends AbstractAction {

	EnterKeyAction(LauncherWindow owner) {
		this.owner = owner;
	}
	
	final LauncherWindow owner;

    @Override
	public void actionPerformed(ActionEvent e) {
	    owner.confirmAndLaunch();
	}
}
