/*
 * Passes main-button mouse events to the owner: a left press marks it pressed, every release goes
 * to fireClick (which checks for the left button itself), and enter and exit update hover.
 */
package app.db;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MainButtonMouseListener extends MouseAdapter {

	final DropDownButton owner;

	MainButtonMouseListener(DropDownButton owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		if (SwingUtilities.isLeftMouseButton(event)) {
			owner.pressMain();
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent event) {
		owner.fireClick(event);
	}
	
	@Override
	public void mouseEntered(MouseEvent event) {
		owner.hoverEntered(event);
	}
	
	@Override
	public void mouseExited(MouseEvent event) {
		owner.hoverExited();
	}
}
