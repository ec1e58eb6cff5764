/*
 * Mutable busy marker shared between a CollapsiblePanel and its animator threads to block
 * overlapping toggles.
 */
package app.update.gui;

class BusyFlag {
	private boolean busy = false;

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isBusy() {
		return busy;
	}
}
