package com.vp.platform.installer.screen.teamwork;

import com.vp.platform.installer.screen.AbstractCustomScreen;

import javax.swing.UIManager;

import app.util.Platform;

public class AdminConfigScreen extends AbstractCustomScreen
{
	public AdminConfigScreen()
	{
		super("TeamworkAdminConfig");
		if (Platform.isMacOsX())
		{
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}
	}
}
