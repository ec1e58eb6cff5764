/*
 * Asks the page's listener to move forward past AdminConfigPage; refreshServerState queues it.
 */
package app.teamwork.setup;

class HostInitTask implements Runnable {
	final AdminConfigPage owner;
	HostInitTask(AdminConfigPage owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		owner.getListener().next(owner);
	}
}
