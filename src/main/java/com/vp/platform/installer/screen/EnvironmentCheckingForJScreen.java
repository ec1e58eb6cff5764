/*
 * Binds the environment-check page by id. On macOS it sets file chooser defaults only after the
 * super constructor has first built the page.
 */
package com.vp.platform.installer.screen;

import javax.swing.UIManager;

import app.util.SystemUtil;

public class EnvironmentCheckingForJScreen extends AbstractCustomScreen {

	public EnvironmentCheckingForJScreen() {
		// The id value is the same in every init screen, so this binds to whichever one registered
		// it.
		super(InitInstallerScreen.ENVIRONMENT_CHECKING_SCREEN);
		if (SystemUtil.isMacOsX()) {
			// mac系统下，文件选择对话框不显示以.app为后缀的文件夹
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}
	}

}
