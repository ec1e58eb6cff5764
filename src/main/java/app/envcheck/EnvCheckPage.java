/*
 * Wizard page that holds a single progress panel and runs an EnvCheckTask in it each time it is
 * shown. Back is always disabled and Next follows the finished flag. A confirmed cancel is handed
 * to EnvCheckCancelTask on a new thread, which moves the wizard on, while confirmCancel itself
 * always returns false.
 */
package app.envcheck;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.installer.finish.ProgressPanel;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;

@Deprecated
public class EnvCheckPage extends WizardPage
{
	private final JComponent panel;
	final ProgressPanel taskPanel;
	private boolean finished;
	private boolean cancellable;
	private boolean nextEnabled;

	public EnvCheckPage()
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		ProgressPanel taskPanel = new ProgressPanel();
		panel.add(taskPanel.getComponent());

		this.taskPanel = taskPanel;
		this.panel = panel;
		this.finished = false;
		this.cancellable = true;
		this.nextEnabled = true;
	}

	@Override
	public Component buildComponent()
	{
		return this.panel;
	}

	public String getTitle()
	{
		return "Checking System Environment";
	}

	public String getDescription()
	{
		return "Checking system environment.";
	}

	public boolean isSkippable()
	{
		return false;
	}

	@Override
	public boolean fillsHeight()
	{
		return this.nextEnabled;
	}

	@Override
	public void onShow()
	{
		// The task is created anew on every show, so each visit starts a fresh check.
		this.taskPanel.runTask(new EnvCheckTask(this), false);
	}

	@Override
	public void onHide()
	{
		this.panel.removeAll();
	}

	@Override
	public boolean isNextEnabled()
	{
		return this.finished;
	}

	@Override
	public boolean isBackEnabled()
	{
		return false;
	}

	@Override
	public boolean isCancelEnabled()
	{
		return this.cancellable;
	}

	@Override
	public boolean confirmCancel()
	{
		if (this.cancellable)
		{
			if (Dialogs.showOptionDialog(SwingUtilities.getRoot(this.buildComponent()),
					"Stop the system environment checking may make the program running not normally. \n" +
							"Are you sure you want to cancel the checking?",
					InstallationServices.getInstance().getInstallerMode().getTitle(),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
			{
				// The cancel runs on its own thread, so this dialog handler returns without
				// waiting for the cancel to end.
				new Thread(new EnvCheckCancelTask(this)).start();
			}
		}
		else
		{
			// When cancelling is off but the check has finished, the user is pointed to Next
			// instead.
			if (this.finished)
				Dialogs.showMessageDialog2(SwingUtilities.getRoot(this.buildComponent()),
						"Please click \"Next\" to finish checking.",
						InstallationServices.getInstance().getInstallerMode().getTitle(),
						JOptionPane.INFORMATION_MESSAGE);
		}
		// Returning false keeps the wizard from cancelling here; a successful cancel advances the
		// page through EnvCheckCancelTask instead.
		return false;
	}

}
