package com.vp.platform.installer.action;

import app.installer4.LordaraInstaller;
import app.installer4.Installer;

/**
 * This is the pre-install action for the AG product only.
 * In particular, it determines which installation registry should be 
 * used when installing it.
 */
public class AGPreInstallAction extends PreInstallAction {
	
	/**
	 * Instantiate an Installer appropriate for the AG product at runtime.
	 * @see LordaraInstaller
	 * @see PreInstallAction#createInstallationRegistry()
	 */
	@Override
	public Installer createInstallationRegistry() {
		// Called once by PreInstallAction.install in unattended mode; the result becomes the
		// shared installer mode for the whole run.
		return new LordaraInstaller();
	}

	/**
	 * The log name to use for installing the AG product
	 * @see PreInstallAction#getLogName()
	 */
	@Override
	public String getLogName() {
		// Base name of the log file; PreInstallAction appends ".log" and writes it under the
		// installer directory unless redirected.
		return "ag_installer";
	}
}
