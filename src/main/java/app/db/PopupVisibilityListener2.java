/*
 * Attached to the popup by the arrow press handler, and reaches the drop-down button through that
 * handler's owner. When the menu hides or is canceled it clears menuOpen and repaints both halves.
 * Only show and hide call the subclass hooks.
 */
package app.db;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener2 implements PopupMenuListener {

	final ArrowButtonMouseListener owner;

	PopupVisibilityListener2(ArrowButtonMouseListener owner) {
		this.owner = owner;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		owner.owner.onMenuWillShow();
	}
	
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {

		owner.owner.menuOpen = false;

		owner.owner.arrowButton.repaint();
		owner.owner.mainButton.repaint();

		owner.owner.onMenuHidden();
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent event) {

		owner.owner.menuOpen = false;

		owner.owner.arrowButton.repaint();
		owner.owner.mainButton.repaint();
	}
}
