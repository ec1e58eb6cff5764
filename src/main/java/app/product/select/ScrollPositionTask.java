/*
 * Sets the owner's vertical scroll bar to the value given at construction; LayoutRefresher queues
 * it through invokeLater with 0.
 */
package app.product.select;

import javax.swing.JScrollBar;

class ScrollPositionTask implements Runnable {
	final ProductSelectPage owner;
	private int scrollValue;
	
	public ScrollPositionTask(ProductSelectPage owner, int scrollValue) {
		this.owner = owner;
		this.scrollValue = scrollValue;
	}

	public void run() {
		JScrollBar scrollBar = owner.scrollPane.getVerticalScrollBar();
		scrollBar.setValue(scrollValue);
	}
}
