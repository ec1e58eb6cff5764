/*
 * Passes each ProgressListener event to the matching package-level handler on one ProgressDialog.
 * Pane toggling is handled here instead: the toggle button is clicked in code only when its state
 * differs from the request, so the normal show/hide path runs and a repeated request does nothing.
 */
package app.progress;

class ProgressDialogListener implements ProgressListener {
	final ProgressDialog dialog;

	ProgressDialogListener(ProgressDialog progressDialog) {
		this.dialog = progressDialog;
	}

	@Override
	public void onRestarted(ProgressTask task) {
		dialog.onRestarted(task);
	}

	@Override
	public void onTitleChanged(ProgressTask task) {
		dialog.onTitleChanged(task);
	}

	@Override
	public void onStatusChanged(ProgressTask task) {
		dialog.onStatusChanged(task);
	}

	@Override
	public void onMaximumChanged(ProgressTask task) {
		dialog.onMaximumChanged(task);
	}

	@Override
	public void onMinimumChanged(ProgressTask task) {
		dialog.onMinimumChanged(task);
	}

	@Override
	public void onValueChanged(ProgressTask task) {
		dialog.onValueChanged(task);
	}

	@Override
	public void onCompleted(ProgressTask task) {
		dialog.onCompleted(task);
	}

	@Override
	public void onCloseRequested(ProgressTask task) {
		dialog.onCloseRequested(task);
	}

	@Override
	public void onCancellableChanged(ProgressTask task) {
		dialog.onCancellableChanged(task);
	}

	@Override
	public void onMessagesReplaced(ProgressTask task, String messages) {
		dialog.onMessagesReplaced(task, messages);
	}

	@Override
	public void onMessageAppended(ProgressTask task, String message) {
		dialog.onMessageAppended(task, message);
	}

	/**
	 * doClick fires the button's action listeners, which reach onToggleMessagePane. With the pane
	 * hidden and visible=true, the click selects the button and shows the pane; with visible=false
	 * there is no click.
	 */
	@Override
	public void onMessagePaneToggled(ProgressTask task, boolean visible) {
		if (visible != dialog.toggleButton.isSelected()) {
			dialog.toggleButton.doClick(0);
		}
	}
}
