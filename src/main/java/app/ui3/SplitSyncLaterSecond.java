/*
 * Queued retry for a zero-width horizontal split; calls syncDivider(false), so it never re-queues
 * itself.
 */
package app.ui3;

class SplitSyncLaterSecond
implements
		Runnable {

	SplitSyncLaterSecond(SplitPaneSync owner) {
		this.owner = owner;
	}

	private final SplitPaneSync owner;

	@Override public void run() {
		owner.syncDivider(false);
	}

}
