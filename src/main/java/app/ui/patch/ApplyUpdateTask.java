/*
 * Deferred step that moves the wizard past the owning panel when its server choice validates.
 */
package app.ui.patch;

class ApplyUpdateTask implements Runnable {
	final UpdatePanel owner;

	ApplyUpdateTask(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.canMoveNext()) {
			this.owner.getListener().next(this.owner);
		}
	}
}
