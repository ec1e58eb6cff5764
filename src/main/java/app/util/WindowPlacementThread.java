/*
 * Background thread that refreshes the screen bounds of ScaleManager and fits the requested bounds
 * to the screen. Bounds that already fit are scaled and applied directly. Bounds that do not fit
 * are handed to WindowPlacementRunnable on the event thread. Any throwable is caught and logged.
 */
package app.util;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class WindowPlacementThread extends Thread {
	final ScaleManager owner;
	final Rectangle bounds;
	final JFrame frame;

	WindowPlacementThread(ScaleManager owner, Rectangle bounds, JFrame frame) {
		super();
		this.owner = owner;
		this.bounds = bounds;
		this.frame = frame;
	}

	@Override
	public void run() {
		// The thread is built with no target Runnable, so Thread.run does nothing here.
		super.run();
		try {
			this.owner.screenBounds = this.owner.getScreensBounds();
			Rectangle screenBounds = this.owner.fitToScreen(bounds);
			if (!bounds.equals(screenBounds)) {
				SwingUtilities.invokeLater(new WindowPlacementRunnable(this));
			} else {
				this.owner.applyFrameBounds(frame, this.owner.scaleRectangle(screenBounds));
			}
		} catch (Throwable e) {
			Log.error(e);
		}
	}

}
