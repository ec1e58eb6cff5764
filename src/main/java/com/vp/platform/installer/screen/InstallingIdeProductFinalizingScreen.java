/*
 * A custom screen that passes "ProductIDEInstallingFinalizing" to AbstractCustomScreen. On macOS
 * it sets the process-wide file-chooser defaults so that bundles and packages can be traversed.
 */
package com.vp.platform.installer.screen;

import app.util.SystemUtil;

import javax.swing.UIManager;

public class InstallingIdeProductFinalizingScreen extends AbstractCustomScreen {

	public InstallingIdeProductFinalizingScreen() {
		super("ProductIDEInstallingFinalizing");

		if (SystemUtil.isMacOsX()) {
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}		
	}


}
