/*
 * When run, queues a WindowFrontTask, which reaches the component through this task's chain.
 */
package app.ui3;

import javax.swing.SwingUtilities;

class FocusRetryTask
implements
		Runnable {

	FocusRetryTask(FocusRequestTask task) {
		this.task = task;
	}

	final FocusRequestTask task;

	@Override
	public void run() {
		SwingUtilities.invokeLater(new WindowFrontTask(this));
	}


}
