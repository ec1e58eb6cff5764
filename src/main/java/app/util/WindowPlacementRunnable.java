/*
 * Runs on the event thread. It converts the frame's current bounds to unscaled coordinates and
 * fits them to the screen through the ScaleManager reached via the owning thread. The scaled
 * result is applied only if fitting changed the bounds.
 */
package app.util;

import java.awt.Frame;
import java.awt.Rectangle;

class WindowPlacementRunnable implements Runnable {
	final WindowPlacementThread owner;

	WindowPlacementRunnable(WindowPlacementThread windowPlacementThread) {
		this.owner = windowPlacementThread;
	}

	@Override
	public void run() {
		Rectangle bounds = this.owner.frame.getBounds();
		Rectangle unscaled = this.owner.owner.unscaleRectangle(bounds);
		Rectangle newBounds = this.owner.owner.fitToScreen(unscaled);
		if (!newBounds.equals(unscaled)) {
			// reset
			boolean isMaximized = this.owner.frame.getExtendedState() == Frame.MAXIMIZED_BOTH;
			// A maximized frame is set to normal before the new bounds are applied. It is
			// maximized again in finally, even if applying the bounds fails.
			if (isMaximized) {
				try {
					this.owner.frame.setExtendedState(Frame.NORMAL);
					this.owner.owner.applyFrameBounds(this.owner.frame, this.owner.owner.scaleRectangle(newBounds));
				} finally {
					this.owner.frame.setExtendedState(Frame.MAXIMIZED_BOTH);
				}
			} else {
				this.owner.owner.applyFrameBounds(this.owner.frame, this.owner.owner.scaleRectangle(newBounds));
			}
		}
	}
}
