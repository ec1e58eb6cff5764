package com.vp.platform.installer.screen.floatinglicense;

import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.runtime.beans.screens.InstallationScreen;
import com.vp.platform.installer.screen.InitInstallerScreenManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer3.InstallationServices;
import app.installer4.PathBasedInstaller;

/**
 * Buttonless step with an empty panel. It runs the path-based install once, then moves on to the
 * install4j installation screen.
 */
public class PrepareServerInstallerScreen extends AbstractInstallerScreen {

	private boolean _hasPrepared = false;
	
	public PrepareServerInstallerScreen() {
		// Registering under this name lets name-based routing reach this install4j screen.
		InitInstallerScreenManager.instance().registerScreen(LicenseServerInitInstallerScreen.PREPARE_SERVER_SCREEN, this);
	}
	
	/**
	 * Returns the title of this screen.
	 **/
	public String getTitle() {
		return "Prepare Server";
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
	 * Prepares the server once and then moves on to the installation screen.
	 **/
	@Override
	public void activated() {
		super.activated();

		// The flag is shared with isHiddenForNext, so install() runs once whichever path reaches
		// it first. It is set before install(), so an install() that throws is not retried. The
		// installer mode must be a PathBasedInstaller or the cast throws.
		if (!_hasPrepared) {
			_hasPrepared = true;
			
			((PathBasedInstaller)InstallationServices.getInstance().getInstallerMode()).install();
			getInstallerContext().gotoScreen(getInstallerContext().getFirstScreen(InstallationScreen.class));
		}
		
	}

	/**
	 * Always hidden when moving forward. If activation has not run yet, querying this also runs
	 * install() once, but does not navigate.
	 */
	public boolean isHiddenForNext() {
		
		if (!_hasPrepared) {
			_hasPrepared = true;
			
			((PathBasedInstaller)InstallationServices.getInstance().getInstallerMode()).install();
			
		}
		
		return true;
	}
}
