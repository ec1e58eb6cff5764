/*
 * A custom screen that passes LICENSE_SERVER_CONFIG_SCREEN to AbstractCustomScreen, the name under
 * which the FloatingLicensePage is registered. On macOS it makes file choosers traverse bundles
 * and packages.
 */
package com.vp.platform.installer.screen.floatinglicense;

import com.vp.platform.installer.screen.AbstractCustomScreen;

import javax.swing.UIManager;

import app.util.SystemUtil;

public class ServerConfigScreen extends AbstractCustomScreen {

	public ServerConfigScreen() {
		super(LicenseServerInitInstallerScreen.LICENSE_SERVER_CONFIG_SCREEN);

		if (SystemUtil.isMacOsX()) {
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}		
	}
}
