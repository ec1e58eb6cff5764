/*
 * Deferred task that sets the holder's vertical scroll bar to the value captured when the task was
 * created.
 */
package app.installer.wizard;

class ScrollRestorer implements Runnable {
	private int scrollValue;
	final PageHolder holder;

	public ScrollRestorer(PageHolder holder, int valueToSet) {
		this.holder = holder;
		this.scrollValue = valueToSet;
	}

	public void run() {
		this.holder.scrollPane.getVerticalScrollBar().setValue(this.scrollValue);
	}
}
