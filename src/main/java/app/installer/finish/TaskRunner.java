package app.installer.finish;

import app.update2.Component2;

/**
 * Runs a task of a {@link ProgressPanel} in a thread of its own.
 */
class TaskRunner implements Runnable {
	final ProgressPanel panel;
	final Component2 task;

	TaskRunner(ProgressPanel panel, Component2 task) {
		this.panel = panel;
		this.task = task;
	}

	public void run() {
		this.panel.execute(task);
	}
}
