/*
 * Fills the completed-id slot with no wizard page, so its registerScreen result is null and goes
 * unused. The screen runs the installer mode's execute step once, then jumps to the first
 * FinishedScreen. Either activation or install4j's isHiddenForNext query can trigger the
 * execution, whichever comes first.
 */
package com.vp.platform.installer.screen;

import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.runtime.beans.screens.FinishedScreen;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer3.InstallationServices;

public class CompleteInstallerScreen extends AbstractInstallerScreen {

	public CompleteInstallerScreen() {
		InitInstallerScreenManager.instance().registerScreen(InitInstallerScreen.INSTALLATION_COMPLETED_SCREEN, this);
	}

	public String getTitle() {
		return "Post Process";
	}

	public String getSubTitle() {
		return "Please wait... (this may take several minutes)";
	}

	public boolean isFillVertical() {
		return true;
	}

	public boolean isFillHorizontal() {
		return true;
	}

	public boolean isNextVisible() {
		return false;
	}

	public boolean isPreviousVisible() {
		return false;
	}

	public boolean isCancelVisible() {
		return false;
	}

	public JComponent createComponent() {
		return new JPanel();
	}

	/**
	 * Set by whichever of activated or isHiddenForNext runs first, so execute runs at most once
	 * per instance.
	 */
	private boolean _hasFinished = false;

	@Override
	public void activated() {
		super.activated();

		if (!_hasFinished) {
			_hasFinished = true;

			InstallationServices.getInstance().getInstallerMode().execute();

			// Runs only after execute returns, and only on the activation that performed execute.
			getInstallerContext().gotoScreen(getInstallerContext().getFirstScreen(FinishedScreen.class));
		}
	}

	public boolean isHiddenForNext() {
		if (!_hasFinished) {
			_hasFinished = true;

			InstallationServices.getInstance().getInstallerMode().execute();

		}
		// Always hidden when moving forward, whether or not this call ran execute.
		return true;
	}

}
