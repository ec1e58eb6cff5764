/*
 * When run, adds the currently pending SectionHandle to the owning ItemSection, reading the field
 * once so the null check and the add see the same value; with nothing pending it does nothing.
 */
package app.update.gui;

class ActivationTask implements Runnable {

	final ItemSection owner;

	ActivationTask(ItemSection owner) {
		this.owner = owner;

	}
	private SectionHandle pending;

	public void setPending(SectionHandle pending) {
		this.pending = pending;
	}

	public void clearPending(SectionHandle pending) {
		if (this.pending != pending) {
			this.pending = null;
		}
	}

	public void run() {
		SectionHandle pending = this.pending;
		if (pending == null)
			return;

		owner.addItem(pending);

	}

}
