/*
 * Keeps the description popup open while the pointer is over it. Entering stops the hide timer;
 * leaving hides the popup unless the pointer is still over the owner or the popup.
 */
package app.menu;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class PopupMouseListener implements MouseListener {
	final DescriptionPopup manager;
	
	PopupMouseListener(DescriptionPopup p) {
		manager = p; 
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		manager.hideIfPointOutside(e.getLocationOnScreen());
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		manager.hideTimer.stop();
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
	}
}
