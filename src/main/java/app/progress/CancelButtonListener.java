/*
 * Routes clicks of the dialog's Cancel/Close button to ProgressDialog.onCancelClicked, which
 * chooses between cancelling the task and closing.
 */
package app.progress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
	final ProgressDialog dialog;

	CancelButtonListener(ProgressDialog progressDialog) {
		this.dialog = progressDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onCancelClicked(e);
	}
}
