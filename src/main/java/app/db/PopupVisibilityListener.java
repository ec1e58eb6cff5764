/*
 * On cancel or hide, clears the owner's popupVisible flag and repaints both halves so the
 * open-popup frame goes away. Showing and hiding also call the owner's overridable hooks.
 */
package app.db;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener
implements PopupMenuListener {
	
	final SplitButton owner;
	
	PopupVisibilityListener(SplitButton owner) {
		this.owner = owner;
	}

	@Override
	public void popupMenuCanceled(final PopupMenuEvent e) {
        owner.popupVisible = false;
        owner.arrowButton.repaint();
        owner.mainButton.repaint();
    }

    @Override
    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
        owner.onPopupShowing();
    }

    @Override
    public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
        owner.popupVisible = false;
        owner.arrowButton.repaint();
        owner.mainButton.repaint();
        owner.onPopupHidden();
    }

}
