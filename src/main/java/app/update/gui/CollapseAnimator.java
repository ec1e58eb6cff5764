/*
 * Runs on its own thread to shrink a CollapsePane in CollapsiblePanel.animationSteps steps,
 * sleeping animationDelayMs between them. It then hides the pane at its original size, clears the
 * shared busy flag and notifies the optional ToggleListener.
 */
package app.update.gui;

import java.awt.Dimension;

class CollapseAnimator implements Runnable {

	private CollapsePane pane;
	private BusyFlag busy;
	private ToggleListener listener;

	public CollapseAnimator(CollapsePane pane, BusyFlag busy, ToggleListener toggleListener) {
		this.pane = pane;
		this.busy = busy;
		listener = toggleListener;
	}

	public void run() {

		Dimension dimension = pane.getSize();
		if (dimension != null) {
			int itemCount = CollapsiblePanel.animationSteps;
			for (int i = 0; i < itemCount; i++) {
				// Height drops linearly from full: with height 200 and 20 steps it goes 200, 190,
				// ... 10, never reaching 0 inside the loop.
				int clipHeight = (int) (dimension.height - (dimension.getHeight() / itemCount) * i);
				pane.startClipping(clipHeight);
				pane.setSize(dimension.width, clipHeight);
				try {
					// An interrupted sleep is ignored and the animation carries on.
					Thread.sleep(CollapsiblePanel.animationDelayMs);
				} catch (Exception e) {

				}
			}
			// Marks the pane closed and restores its full size for the next expand, and only then
			// hides it.
			pane.collapse();
			pane.setSize(dimension);
			pane.setVisible(false);

		}

		// Cleared only after the pane is hidden, so a new toggle cannot start while this animation
		// is still running.
		busy.setBusy(false);
		if (listener != null)
			listener.onCollapsed();

	}

}
