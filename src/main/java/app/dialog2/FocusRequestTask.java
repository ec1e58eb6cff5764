/*
 * Runnable that moves focus to the button's JButton, then calls the dialog's onClosed hook.
 */
package app.dialog2;

class FocusRequestTask implements Runnable {

	final OptionButton button;
	final OptionDialogPanel dialog;

	FocusRequestTask(OptionDialogPanel dialog, OptionButton button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void run() {
		button.getComponent().requestFocus();
		dialog.onClosed();
	}

}
