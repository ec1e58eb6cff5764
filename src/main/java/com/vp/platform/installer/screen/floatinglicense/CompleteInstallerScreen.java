package com.vp.platform.installer.screen.floatinglicense;

import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.runtime.beans.screens.FinishedScreen;
import com.vp.platform.installer.screen.InitInstallerScreenManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer3.InstallationServices;

/**
 * Buttonless post-process step with an empty panel. It runs the installer mode's execute() once,
 * then goes to the finished screen.
 */
public class CompleteInstallerScreen extends AbstractInstallerScreen {

	private boolean _hasFinished = false;
	
	public CompleteInstallerScreen() {
		// Registering under this name lets name-based routing reach this install4j screen.
		InitInstallerScreenManager.instance().registerScreen(LicenseServerInitInstallerScreen.INSTALLATION_COMPLETED_SCREEN, this);
	}
	
	/**
	 * Returns the title of this screen.
	 **/
	public String getTitle() {
		return "Post Process";
	}

	/**
	 * Returns the subtitle of this screen.
	 **/
	public String getSubTitle() {
		return "Please wait... (this may take several minutes)";
	}

	/**
	 * @return true if the component should grow in the vertical direction when
	 *         resizing the window, false otherwise.
	 **/
	public boolean isFillVertical() {
		return true;
	}

	/**
	 * @return true if the component should grow in the horizontal direction
	 *         when resizing the window, false otherwise.
	 **/
	public boolean isFillHorizontal() {
		return true;
	}

	/**
	 * Returns true, if the next button should be visible.
	 **/
	public boolean isNextVisible() {
		return false;
	}

	/**
	 * Return true, if the back button should be visible.
	 **/
	public boolean isPreviousVisible() {
		return false;
	}

	/**
	 * Returns true, if the cancel button should be visible.
	 **/
	public boolean isCancelVisible() {
		return false;
	}

	 public JComponent createComponent() {
		 return new JPanel();
	 }

	/**
	 * Runs the post process once and then moves on to the finished screen.
	 **/
	@Override
	public void activated() {
		super.activated();

		// The flag is shared with isHiddenForNext, so execute() runs once whichever path reaches
		// it first. It is set before execute(), so an execute() that throws is not retried.
		if (!_hasFinished) {
			_hasFinished = true;
			
			InstallationServices.getInstance().getInstallerMode().execute();
			getInstallerContext().gotoScreen(getInstallerContext().getFirstScreen(FinishedScreen.class));
		}
		
	}

	/**
	 * Always hidden when moving forward. If activation has not run yet, querying this also runs
	 * execute() once, but does not navigate.
	 */
	public boolean isHiddenForNext() {
		
		if (!_hasFinished) {
			_hasFinished = true;
			
			InstallationServices.getInstance().getInstallerMode().execute();
		}
		
		return true;
	}
}
