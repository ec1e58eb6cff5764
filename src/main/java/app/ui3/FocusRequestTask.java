/*
 * Holds the component to focus; when run, queues a FocusRetryTask, pushing the check one more
 * event-queue pass later.
 */
package app.ui3;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

final class FocusRequestTask
implements
		Runnable {

	FocusRequestTask(JTextComponent component) {
		this.component = component;
	}

	final JTextComponent component;

	@Override
	public void run() {
		SwingUtilities.invokeLater(new FocusRetryTask(this));
	}

}
