package com.vp.platform.installer.screen.teamwork;

import com.install4j.api.screens.AbstractUninstallerScreen;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.license.ServerConnectionChecker;

public class TeamworkServerUninstallCheckingScreen extends AbstractUninstallerScreen
{
	/**
	 * The label is built once and reused as the screen content, the dialog parent, and the source
	 * of the window root passed to the connection test.
	 */
	private JComponent _component;

	public TeamworkServerUninstallCheckingScreen()
	{
		super();
		_component = new JLabel(
				"If Teamwork Server is running. Please shutdown the Teamwork Server before proceeding");
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#getSubTitle()
	 */
	public String getSubTitle()
	{
		return "Detecting Teamwork Server is running or not";
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#getTitle()
	 */
	public String getTitle()
	{
		return "Detecting Teamwork Server";
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#createComponent()
	 */
	public JComponent createComponent()
	{
		return _component;
	}

	private boolean checkRunning()
	{
		// The bin directory is checked first and jetty only when that file is missing; if neither
		// file exists, the server counts as not running.
		File serverInfo = new File(new File(getUninstallerContext().getInstallationDirectory(),
				"bin"), ".vpTeamworkServerInfo");
		if (!serverInfo.exists())
			// if the file does not exist, try the jetty directory
			serverInfo = new File(new File(getUninstallerContext().getInstallationDirectory(),
					"jetty"), ".vpTeamworkServerInfo");

		if (serverInfo.exists())
		{
			// If readIntegerFile returns null, the connection test is skipped and the server
			// counts as not running.
			String port = ServerConnectionChecker.readIntegerFile(serverInfo);
			if (port != null)
			{

				if (ServerConnectionChecker.testConnection("127.0.0.1", port,
						SwingUtilities.getRoot(_component)))
				{
					// Every positive check shows this dialog, so each press of Next while the
					// server is still up shows it again.
					Dialogs
							.showMessageDialog2(
									_component,
									"It is detected that Teamwork Server is running. Please shutdown the Teamwork Server before proceeding",
									"Uninstall", 2);
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void activated()
	{
		super.activated();
		// When the server is running, the screen stays put and the user must stop the server and
		// press Next, which checks again.
		if (!checkRunning()) // if Teamwork Server is not running
			// try to press the next button automatically after this screen is displayed.
			getUninstallerContext().goForward(1, false, false);
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#next()
	 */
	public boolean next()
	{
		return !checkRunning();
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#isFillHorizontal()
	 */
	public boolean isFillHorizontal()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#isFillVertical()
	 */
	public boolean isFillVertical()
	{
		return false;
	}
}
