/*
 * Copies enabled flags from the current page of a ScreenManager onto the wizard's buttons. Each
 * handled callback reads progressManager.getCurrent() and sets one button: onStart sets Next,
 * onShow sets Back and onHide sets Cancel. Screen changes and onStop are ignored.
 */
package com.vp.platform.installer.screen.teamwork;

import app.installer.wizard.InstallPage;
import app.installer.wizard.ScreenListener;
import app.installer.wizard.ScreenManager;
import app.installer3.InstallationServices;
import app.installer3.WizardInstallerService;

final class ProgressButtonUpdater implements ScreenListener
{
	/**
	 * This is the manager this listener is attached to, so getCurrent() always reflects the page
	 * being tracked.
	 */
	final ScreenManager progressManager;

	ProgressButtonUpdater(final ScreenManager progressManager)
	{
		this.progressManager = progressManager;
	}

	public void onScreenChanged(InstallPage oldPage, InstallPage newPage)
	{ // disregard

	}

	/**
	 * The cast requires the installer service to be a WizardInstallerService; any other service
	 * type throws ClassCastException here.
	 */
	public void onStart()
	{
		((WizardInstallerService) InstallationServices.getInstance().getInstallerService())
				.getWizardContext().setNextButtonEnabled(progressManager.getCurrent().isNextEnabled());
	}

	public void onShow()
	{
		((WizardInstallerService) InstallationServices.getInstance().getInstallerService())
				.getWizardContext().setBackButtonEnabled(progressManager.getCurrent().isBackEnabled());
	}

	public void onHide()
	{
		((WizardInstallerService) InstallationServices.getInstance().getInstallerService())
				.getWizardContext().setCancelButtonEnabled(
						progressManager.getCurrent().isCancelEnabled());
	}

	public void onStop()
	{ // disregard
	}

}
