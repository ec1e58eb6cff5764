/*
 * Defines an install4j screen with no navigation buttons that runs the installer mode's
 * post-processing once and then jumps to the first FinishedScreen. Either activated or
 * isHiddenForNext can start that run. They share the _hasFinished flag, so whichever install4j
 * calls first runs execute() and the other skips it.
 */
package com.vp.platform.installer.screen.teamwork;

import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.runtime.beans.screens.FinishedScreen;
import com.vp.platform.installer.screen.InitInstallerScreenManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer3.InstallationServices;

public class CompleteInstallerScreen extends AbstractInstallerScreen
{
	/**
	 * The flag is set before execute() runs, so the post-process starts at most once per screen
	 * instance, even if execute() throws.
	 */
	private boolean _hasFinished = false;

	public CompleteInstallerScreen()
	{
		// Registers under "InstallationCompleted", the same id that
		// TeamworkServerInitInstallerScreen registers together with FinishedScreen.class.
		InitInstallerScreenManager.instance().registerScreen("InstallationCompleted", this);
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#getTitle()
	 */
	public String getTitle()
	{
		return "Post Process";
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#getSubTitle()
	 */
	public String getSubTitle()
	{
		return "Please wait... (this may take several minutes)";
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#isFillVertical()
	 */
	public boolean isFillVertical()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#isFillHorizontal()
	 */
	public boolean isFillHorizontal()
	{
		return true;
	}

	/**
	 * All three navigation buttons are hidden, so the user cannot go back, forward or cancel while
	 * the post-process runs.
	 */
	@Override
	public boolean isNextVisible()
	{
		return false;
	}

	@Override
	public boolean isPreviousVisible()
	{
		return false;
	}

	@Override
	public boolean isCancelVisible()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#createComponent()
	 */
	@Override
	public JComponent createComponent()
	{
		// The panel is empty, so only the title and subtitle tell the user what is happening.
		return new JPanel();
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#activated()
	 */
	@Override
	public void activated()
	{
		super.activated();
		if (!_hasFinished)
		{
			_hasFinished = true;
			InstallationServices.getInstance().getInstallerMode().execute();
			// Once execute() returns, control jumps straight to the first FinishedScreen, because
			// there is no visible Next button.
			getInstallerContext()
					.gotoScreen(getInstallerContext().getFirstScreen(FinishedScreen.class));
		}
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#isHiddenForNext()
	 */
	@Override
	public boolean isHiddenForNext()
	{
		// When install4j skips this screen while moving forward, activated may not run, so the
		// post-process is started here instead. Returning true keeps the screen hidden for Next.
		if (!_hasFinished)
		{
			_hasFinished = true;
			InstallationServices.getInstance().getInstallerMode().execute();
		}

		return true;
	}
}
