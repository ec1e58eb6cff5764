/*
 * Keeps the wizard's buttons in step with the current page. onStart, onShow and onHide each read
 * one enabled flag from the page that the ScreenManager reports as current and push it to a button
 * on the installer's wizard context. onScreenChanged and onStop do nothing.
 */
package com.vp.platform.installer.screen;

import app.installer.wizard.InstallPage;
import app.installer.wizard.ScreenListener;
import app.installer.wizard.ScreenManager;
import app.installer3.InstallationServices;
import app.installer3.WizardInstallerService;

final class InstallButtonsListener implements ScreenListener {
	final ScreenManager screenManager;

	InstallButtonsListener(ScreenManager screenManager) {
		this.screenManager = screenManager;
	}

	public void onScreenChanged(InstallPage oldScreen, InstallPage currentScreen) {
	}

	/**
	 * The global installer service must be a WizardInstallerService, or the cast throws
	 * ClassCastException. The current page comes from the screenManager field, so that manager
	 * must have a current page before this is called.
	 */
	public void onStart() {
		((WizardInstallerService)InstallationServices.getInstance().getInstallerService()).getWizardContext().setNextButtonEnabled(screenManager.getCurrent().isNextEnabled());
	}

	public void onShow() {
		((WizardInstallerService)InstallationServices.getInstance().getInstallerService()).getWizardContext().setBackButtonEnabled(screenManager.getCurrent().isBackEnabled());
	}

	public void onHide() {
		((WizardInstallerService)InstallationServices.getInstance().getInstallerService()).getWizardContext().setCancelButtonEnabled(screenManager.getCurrent().isCancelEnabled());
	}

	public void onStop() {
	}
}
