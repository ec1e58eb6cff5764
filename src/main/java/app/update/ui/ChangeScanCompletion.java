/*
 * Runs once a stored change list has been shown. While the session reports isProxyPortSet, it asks
 * the user to close the configured process and ends the JVM if the user declines. It then builds a
 * progress panel and passes every listed row to the owner's delete step. The options' auto-close
 * choice decides whether the first prompt is skipped, and the owner's rows and activeProgress are
 * shared with the delete run.
 */
package app.update.ui;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import app.download.ui.DownloadResultView;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;

class ChangeScanCompletion implements Runnable {

	final ChangeScanTask task;

	ChangeScanCompletion(ChangeScanTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UpdateInstaller session = InstallationServices.getInstance()
				.getSession();

		boolean first = true;
		// Auto mode needs both isAutoClose and isRemembered, and it answers Yes on the first pass
		// only. Because first stays true after that pass, a second pass shows the ordinary first
		// dialog before the still-running one.
		boolean autoUpdate = session.getOptions().isAutoClose()
				&& session.getOptions().isRemembered();

		while (session.isProxyPortSet()) {
			int confirm = -1;
			if (first) {
				if (autoUpdate) {
					// close the running process once without asking
					autoUpdate = false;
					confirm = JOptionPane.YES_OPTION;
				} else {
					first = false;

					confirm = JOptionPane
							.showConfirmDialog(
									task.owner.getBody(),
									"Update cannot proceed because "
											+ session.getOptions()
													.getProcessName()
											+ " is running. \n"
											+ "Please click \"Yes\" to close it and continue, or click \"No\" to cancel updating.",
									InstallationServices.getInstance()
											.getInstallerMode().getTitle(),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE);
				}
			} else {
				String title = InstallationServices.getInstance()
						.getInstallerMode().getTitle();

				JOptionPane pane = new JOptionPane(session.getOptions()
						.getProcessName()
						+ " is still running \n"
						+ "which may be caused by waiting for confirmation response (e.g. prompt for save project).\n"
						+ "Please terminate it manually and then click \"Yes\" to continue, or click \"No\" to cancel updating.",
						JOptionPane.WARNING_MESSAGE,
						JOptionPane.YES_NO_OPTION);

				JDialog dialog = pane.createDialog(task.owner.getBody(), title);
				// The session is given the dialog before it is shown, since show blocks until the
				// user answers.
				session.setDialog(dialog);
				pane.selectInitialValue();
				dialog.show();
				dialog.dispose();

				Object answer = pane.getValue();
				if (answer == null)
					confirm = -1;
				if (answer instanceof Integer)
					confirm = ((Integer) answer).intValue();
				else
					confirm = -1;
			}

			// Answering No ends the whole JVM. Any other answer, including a closed dialog (-1),
			// loops back to check again.
			if (confirm == JOptionPane.NO_OPTION) {
				System.exit(0);
				return;
			}
			session.isDirectConnection();
		}

		DownloadResultView[] v = new DownloadResultView[task.owner.rows
				.size()];
		task.owner.rows.toArray(v);

		// RowSequencer.advance attaches owner.activeProgress to each row's detail panel, so the
		// fresh panel is stored before the delete run starts.
		ProgressPanel progress = new ProgressPanel();
		progress.setIndeterminate(false);
		task.owner.activeProgress = progress;

		task.owner.runDelete(v);
	}
}
