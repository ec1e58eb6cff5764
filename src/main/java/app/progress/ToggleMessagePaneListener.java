package app.progress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards toggle clicks, including doClick from ProgressDialogListener, to the dialog.
 */
class ToggleMessagePaneListener implements ActionListener {
	final ProgressDialog dialog;

	ToggleMessagePaneListener(ProgressDialog progressDialog) {
		this.dialog = progressDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onToggleMessagePane(e);
	}
}
