/*
 * Start button listener that hands each click to the launcher window's confirmAndLaunch, the same
 * as Enter.
 */
package app.launcher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartButtonListener implements ActionListener {

	StartButtonListener(LauncherWindow owner) {
		this.owner = owner;
	}
	
	final LauncherWindow owner;

	@Override
	public void actionPerformed(ActionEvent ae) {
		owner.confirmAndLaunch();
	}
}
