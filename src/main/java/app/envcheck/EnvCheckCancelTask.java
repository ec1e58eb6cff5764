/*
 * Runs a confirmed cancel of the environment check on a background thread: if the page's progress
 * panel accepts the cancel, the wizard advances past the page, otherwise a warning dialog is
 * shown.
 */
package app.envcheck;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.installer3.InstallationServices;

class EnvCheckCancelTask implements Runnable
{
	final EnvCheckPage page;

	EnvCheckCancelTask(EnvCheckPage page)
	{
		this.page = page;
	}

	public void run()
	{
		if (this.page.taskPanel.cancel())
		{
			this.page.getListener().next(this.page);
		}
		else
		{
			Dialogs.showMessageDialog2(SwingUtilities.getRoot(this.page.buildComponent()),
					"Cannot cancel the process",
					InstallationServices.getInstance().getInstallerMode().getTitle(),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
