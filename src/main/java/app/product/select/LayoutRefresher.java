/*
 * Revalidates and lays out the owner's root component, then queues ScrollPositionTask to set the
 * vertical scroll bar to 0.
 */
package app.product.select;

import javax.swing.SwingUtilities;

class LayoutRefresher implements Runnable {
	final ProductSelectPage owner;
	LayoutRefresher(ProductSelectPage owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		owner.root.validate();
		owner.root.doLayout();
		SwingUtilities.invokeLater(new ScrollPositionTask(owner, 0));
	}
}
