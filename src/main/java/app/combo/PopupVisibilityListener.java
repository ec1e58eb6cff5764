/*
 * Turns every show, hide and cancel event of the combo box popup into a description refresh.
 */
package app.combo;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener {

	final DescribedComboBox combo;

	PopupVisibilityListener(DescribedComboBox combo) {
		this.combo = combo;
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		scheduleRefresh();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		scheduleRefresh();
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		scheduleRefresh();
	}

	/**
	 * Posted to run later because these events fire before the popup's visibility changes, while
	 * refreshDescription decides by whether the list is showing.
	 */
	private void scheduleRefresh() {
		SwingUtilities.invokeLater(new DeferredRefreshTask(this));
	}

}
