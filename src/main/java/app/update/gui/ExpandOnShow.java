/*
 * One-shot listener that CollapsiblePanel.toggle registers before showing its content. When an
 * event starts an ExpandAnimator, the listener removes itself in the same step, so later events
 * cannot start another. If the size captured at toggle time has a positive height, the show event
 * starts the animation. Otherwise it waits for the first resize event, which brings a real size.
 */
package app.update.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ExpandOnShow implements ComponentListener {

	final Dimension initialSize;
	final CollapsiblePanel owner;

	ExpandOnShow(CollapsiblePanel owner, Dimension initialSize) {
		this.owner = owner;
		this.initialSize = initialSize;

	}
	
	
	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
		Component component = e.getComponent();
		// Removing the listener first means a following show or resize event cannot start a second
		// animation.
		component.removeComponentListener(this);
		new Thread(new ExpandAnimator(owner.content, owner.animationFlag)).start();
	}

	public void componentShown(ComponentEvent e) {
		// without a known height the animation waits for the resize event,
		// otherwise it can start immediately
		if (this.initialSize != null && this.initialSize.height > 0) {

			Component component = e.getComponent();
			component.removeComponentListener(this);

			new Thread(new ExpandAnimator(owner.content, owner.animationFlag)).start();

		}

	}
}
