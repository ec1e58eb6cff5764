/*
 * Polls in five-second sleeps until the dialog's task finishes or is detached by beforeClose. It
 * then closes the dialog if the close-when-done checkbox is ticked, and logs any exception.
 */
package app.progress;

import app.util.Logger;

class CompletionWatcherThread extends Thread {
	final ProgressDialog dialog;

	CompletionWatcherThread(ProgressDialog progressDialog) {
		dialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			while (dialog.task != null && !dialog.task.isFinished()) {
				Thread.sleep(5000L);
			}

			if (dialog.closeCheckBox.isSelected()) {
				dialog.closeDialog();
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}
}
