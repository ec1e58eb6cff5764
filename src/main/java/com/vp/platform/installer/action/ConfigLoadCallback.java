/*
 * Listener that saves a fixed path as the update server URL when the install finishes, and does
 * nothing on resume or pause.
 */
package com.vp.platform.installer.action;

import app.install2.UpdateSettings;
import app.installer4.InstallListener;

class ConfigLoadCallback implements InstallListener {

	final PreInstallAction.ConfigReader reader;
	
	final String path;

	ConfigLoadCallback(PreInstallAction.ConfigReader reader, String path) {
		super();
		
		this.reader = reader;
		this.path = path;
	}

	/**
	 * Called when the install completes; the path captured by the constructor goes to
	 * UpdateSettings unchanged.
	 */
	public void onFinish() {
		UpdateSettings.saveServerUrl(path);
	}
	
	// --------------------------------------------------------------------------------------------
	//	Implement InstallListener
	// --------------------------------------------------------------------------------------------
	public void onResume() {
		//	ignore
	}

	public void onPause() {
		//	ignore
	}

}
