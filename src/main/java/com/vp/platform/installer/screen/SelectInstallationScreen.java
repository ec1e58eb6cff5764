/*
 * A custom screen that passes a null name to AbstractCustomScreen. On macOS it lets file choosers
 * traverse app bundles and packages.
 */
package com.vp.platform.installer.screen;

import app.util.SystemUtil;

import javax.swing.UIManager;

public class SelectInstallationScreen extends AbstractCustomScreen {

	public SelectInstallationScreen() {
		super(null);

		if (SystemUtil.isMacOsX()) {
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}		
	}


}
