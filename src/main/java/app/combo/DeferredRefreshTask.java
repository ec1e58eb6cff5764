/*
 * Runnable that makes the listener's combo box recompute its description window when run.
 */
package app.combo;

class DeferredRefreshTask implements Runnable {

	final PopupVisibilityListener listener;

	DeferredRefreshTask(PopupVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.combo.refreshDescription();
	}

}
