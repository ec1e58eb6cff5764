package app.launcher;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Launches the product double-clicked in the launcher's product table.
 */
class TableClickListener extends MouseAdapter {

	TableClickListener(LauncherWindow owner) {
		this.owner = owner;
	}
	
	final LauncherWindow owner;

	@Override
	public void mouseClicked(MouseEvent e) {
	    if (e.getClickCount() == 2) {
	        owner.confirmAndLaunch();
	    }
	}
}
