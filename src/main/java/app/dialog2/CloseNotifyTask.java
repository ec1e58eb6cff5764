/*
 * Runnable that only calls the dialog's onClosed hook when run.
 */
package app.dialog2;

class CloseNotifyTask implements Runnable {

	final OptionDialogPanel dialog;

	CloseNotifyTask(OptionDialogPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.onClosed();
	}

}
