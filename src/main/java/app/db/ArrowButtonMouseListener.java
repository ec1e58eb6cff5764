/*
 * On a left press of the arrow while the control is enabled, marks the owner's menu as open,
 * repaints both halves and shows the provider's popup under the main button; enter and exit events
 * go to the owner's hover handling.
 */
package app.db;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.menu.PopupPositioner;

class ArrowButtonMouseListener extends MouseAdapter {

	final DropDownButton owner;

	ArrowButtonMouseListener(DropDownButton owner2) {
		this.owner = owner2;
	}

	@Override
	public void mousePressed(MouseEvent event) {

		if (owner.isEnabled() && SwingUtilities.isLeftMouseButton(event)) {

			owner.menuOpen = true;

			owner.arrowButton.repaint();
			owner.mainButton.repaint();


			final JPopupMenu template = owner.menuSource.getPopupMenu();
			// Each press adds a new listener to the menu returned here; that listener clears
			// menuOpen and repaints when the menu hides.
			template.addPopupMenuListener(new PopupVisibilityListener2(this));

			PopupPositioner.showPopup(owner.mainButton, template);
		}
	}

	@Override
	public void mouseReleased(MouseEvent event) {
	 // do nothing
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
