/*
 * Defines the custom installer screen with the id "TeamworkServerConfig" and, on macOS, changes
 * the global Swing file-chooser defaults.
 */
package com.vp.platform.installer.screen.teamwork;

import com.vp.platform.installer.screen.AbstractCustomScreen;

import javax.swing.UIManager;

import app.util.SystemUtil;

public class ServerConfigScreen extends AbstractCustomScreen
{

	public ServerConfigScreen()
	{
		super("TeamworkServerConfig");
		// These UIManager defaults are process-wide, so every file chooser created afterwards on
		// macOS can browse into application bundles and packages.
		if (SystemUtil.isMacOsX())
		{
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}
	}
}
