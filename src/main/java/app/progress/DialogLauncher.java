/*
 * Default presenter that shows a ProgressDialog for a task inside an AppDialog, in either mode. If
 * a progress dialog is already active, no second one is opened: the task gets the parent component
 * and runs directly on the calling thread. If the container cannot be created, nothing is shown
 * and the task is not started.
 */
package app.progress;

import java.awt.Component;

import app.dialog3.AppDialog;

class DialogLauncher implements ProgressPresenter {

	@Override
	public void runAutoClose(Component dialogParent, ProgressTask task, AbstractToggle caller) {
		showDialog(ProgressPresenter.MODE_AUTO_CLOSE, dialogParent, task, caller);
	}

	@Override
	public void runWithMessages(Component dialogParent, ProgressTask task, AbstractToggle caller) {
		showDialog(ProgressPresenter.MODE_WITH_MESSAGES, dialogParent, task, caller);
	}

	public void showDialog(int mode, Component dialogParent, ProgressTask task, AbstractToggle starter) {
		if (ProgressDialog.hasActiveDialogs()) {
			task.setComponent(dialogParent);
			task.execute();
			return;
		}

		AppDialog container = AppDialog.createDialog(dialogParent, true, 4);
		if (container != null) {
			ProgressDialog progressDialog = new ProgressDialog(task, mode, starter);
			container.setPanel(progressDialog);
			container.addWindowListener(new DialogCloseListener(this, task, progressDialog));

			container.show();
		}
	}

}
