package app.lannolin;

import javax.swing.JOptionPane;

import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;

/**
 * 
 * Asks the user to shut down the auto-update source and warns when it is
 * still not shut down afterwards.
 * 
 * @see UpdatePackPanel
 * 
 */
class ShutdownCheckRunnable implements Runnable
{
	/** The update installer. */
	final UpdateInstaller session;
	/** Parent panel. */
	final UpdatePackPanel owner;

	ShutdownCheckRunnable(UpdatePackPanel owner, UpdateInstaller session)
	{
		this.owner = owner;
		this.session = session;
	}

	@Override
	public void run()
	{
		// Nothing is asked unless auto-update is on.
		if (session.getOptions().isAutoUpdate())
		{
			UpdateArguments options = session.getOptions();
			// Any answer but yes leaves this check silent.
			int result = owner.confirmShutdown(options);
			// Check if the user then shutdown the application
			if (result == JOptionPane.YES_OPTION)
			{
				// Even after the user agrees, the source may still be running. Without a direct
				// connection only a warning is shown, and canMoveNext checks again.
				if (!session.isDirectConnection())
				{
					JOptionPane.showMessageDialog(
							owner.buildComponent(),
							"Please shutdown "
									+ options.getAutoUpdateSource()
									+ " before updating.",
							InstallationServices
									.getInstance().getInstallerMode()
									.getTitle(), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}
}
