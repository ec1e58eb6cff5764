package com.vp.platform.installer.screen;

import com.install4j.api.screens.InstallerScreen;

import app.installer.wizard.InstallPage;

/**
 * A screen registered with the {@link InitInstallerScreenManager}: its page, the targets
 * (screen id or install4j screen class) before and after it, and the install4j screen showing it.
 */
class ScreenInfo {
	final InstallPage screen;
	final Object nextTarget;
	final Object previousTarget;
	private InstallerScreen _installerScreen;

	ScreenInfo(InstallPage screen, String screenId, Object nextTarget, Object previousTarget) {
		this.screen = screen;
		this.nextTarget = nextTarget;
		this.previousTarget = previousTarget;
	}

	final void setScreen(InstallerScreen installerScreen) {
		_installerScreen = installerScreen;
	}

	final InstallerScreen getInstallerScreen() {
		return _installerScreen;
	}
}
