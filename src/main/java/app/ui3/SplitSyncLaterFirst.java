/*
 * Queued retry for a zero-height vertical split; calls syncDivider(false), so it never re-queues
 * itself.
 */
package app.ui3;

class SplitSyncLaterFirst
implements
		Runnable {

	SplitSyncLaterFirst(SplitPaneSync owner) {
		this.owner = owner;
	}

	private final SplitPaneSync owner;

	@Override public void run() {
		owner.syncDivider(false);
	}

}
