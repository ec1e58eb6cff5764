package app.teamwork.setup;

class ServerCheckTask implements Runnable {
	final AdminConfigPage owner;
	ServerCheckTask(AdminConfigPage owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Moves the wizard back from the owning page. AdminConfigPage starts this on its own thread.
	 */
	public void run() {
		owner.getListener().previous(owner);
	}
}
