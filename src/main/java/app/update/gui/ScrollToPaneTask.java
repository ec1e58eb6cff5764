/*
 * Runs on the event thread after an expand animation. It scrolls a 10 by 10 area at the pane's
 * bounds location into view and re-lays out the pane's parent. Any exception is logged, not thrown
 * out of the task.
 */
package app.update.gui;

import java.awt.Dimension;
import java.awt.Rectangle;

import app.util.Log;

class ScrollToPaneTask implements Runnable {
	final ExpandAnimator animator;

	ScrollToPaneTask(ExpandAnimator animator) {
		this.animator = animator;

	}

	public void run() {
		try {
			// scroll expanded area into view
			Rectangle bounds = animator.pane.getBounds();
			Rectangle request = new Rectangle(bounds.getLocation(), new Dimension(10, 10));
			animator.pane.scrollRectToVisible(request);
			if (animator.pane.getParent() != null)
				animator.pane.getParent().doLayout();
		} catch (Exception e) {
			Log.logException(e);
		}

	}
}
