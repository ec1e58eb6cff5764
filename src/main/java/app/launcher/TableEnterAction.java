/*
 * Enter on the focused products table launches through confirmAndLaunch instead of moving to the
 * next row.
 */
package app.launcher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TableEnterAction extends AbstractAction {

	TableEnterAction(LauncherWindow owner) {
		this.owner = owner;
	}
	
	final LauncherWindow owner;

	@Override
	public void actionPerformed(ActionEvent e) {
	    owner.confirmAndLaunch();
	}
}
