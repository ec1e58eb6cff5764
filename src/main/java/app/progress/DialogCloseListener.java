/*
 * Handles the window's close button. A cancellable task is cancelled and the dialog closed; for a
 * task that cannot be cancelled, this listener does nothing.
 */
package app.progress;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
	final ProgressTask task;
	final ProgressDialog dialog;
	final DialogLauncher owner;

	DialogCloseListener(DialogLauncher owner, ProgressTask task, ProgressDialog progressDialog) {
		this.owner = owner;
		this.task = task;
		this.dialog = progressDialog;
	}

	@Override
	public void windowClosing(final WindowEvent e) {
		if (task.isCancellable()) {
			task.cancel();
			dialog.close();
		}
	}
}
