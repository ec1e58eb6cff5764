/*
 * Defines the custom installer screen with the id "TeamworkAdminConfig" and, on macOS, changes the
 * global Swing file-chooser defaults.
 */
package com.vp.platform.installer.screen.teamwork;

import com.vp.platform.installer.screen.AbstractCustomScreen;

import javax.swing.UIManager;

import app.util.SystemUtil;

public class AdminConfigScreen extends AbstractCustomScreen
{
	public AdminConfigScreen()
	{
		super("TeamworkAdminConfig");
		// These UIManager defaults are process-wide, so every file chooser created afterwards on
		// macOS can browse into application bundles and packages.
		if (SystemUtil.isMacOsX())
		{
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}
	}
}
