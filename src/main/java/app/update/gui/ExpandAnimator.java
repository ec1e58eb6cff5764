/*
 * Runs on its own thread to grow a CollapsePane from zero height to its current size in
 * CollapsiblePanel.animationSteps steps. It then restores the full size, lets the children paint
 * and schedules ScrollToPaneTask on the event thread, clearing the shared busy flag last.
 */
package app.update.gui;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

class ExpandAnimator implements Runnable {

	CollapsePane pane;

	public ExpandAnimator(CollapsePane pane, BusyFlag animationFlag) {
		this.pane = pane;
		busy = animationFlag;
	}

	private BusyFlag busy;

	public void run() {

		Dimension size = pane.getSize();
		if (size != null) {
			int itemCount = CollapsiblePanel.animationSteps;
			for (int i = 0; i < itemCount; i++) {

				// If layout has since made the pane taller than the captured size, the size is
				// re-read so the animation targets the new height.
				if (pane.getHeight() > size.height)
					size = pane.getSize(); // pick up late adjustment
				// With height 200 and 20 steps the heights are 0, 10, ... 190; the full height is
				// set after the loop.
				int clipHeight = (int) ((size.getHeight() / itemCount) * i);
				pane.startClipping(clipHeight);
				pane.setSize(size.width, clipHeight);
				try {
					Thread.sleep(CollapsiblePanel.animationDelayMs);
				} catch (Exception e) {

				}
			}
			pane.setSize(size);
			// Ends the animating state so paintChildren stops suppressing the children.
			pane.finishClipping();
			pane.repaint();
			SwingUtilities.invokeLater(new ScrollToPaneTask(this));

		}

		busy.setBusy(false);

	}

}
