/*
 * Passes mouse enter, press, release and exit one-to-one to a StatefulButton's protected handlers,
 * which update its checked and pressed flags and repaint.
 */
package app.db;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonMouseListener
extends MouseAdapter {
	
	final StatefulButton owner;
	
	ButtonMouseListener(StatefulButton owner) {
		this.owner = owner;
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		owner.onMouseEntered(e);
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		owner.onMousePressed(e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		owner.onMouseReleased(e);
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		owner.onMouseExited(e);
	}
	
}
