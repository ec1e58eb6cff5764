package com.vp.platform.installer.action;

import app.installer4.Installer;
import app.installer4.QuatevioInstaller;

/**
 * PreInstallAction for BPVA.  Basically, it sets up the 
 * installation registry for installing BPVA.
 */
public class BPVAPreInstallAction extends PreInstallAction {
	/**
	 * Create a registry
	 * 
	 * @return QuatevioInstaller suitable for this product
	 */
	@Override
	public Installer createInstallationRegistry() {
		return new QuatevioInstaller();
	}
	
	/**
	 * Base name for this product's log file; PreInstallAction appends ".log".
	 */
	@Override
	public String getLogName() {
		return "quatevio_installer";
	}
}
