/*
 * Process-wide singleton that maps screen ids and wizard pages to ScreenInfo records. An init
 * screen's static block first registers each page with its routing targets. Each install4j
 * screen's constructor later binds its live screen to the same record. The singleton also owns the
 * routing progress that screen activation notifies, and it stores the install4j context on
 * InstallationServices.
 */
package com.vp.platform.installer.screen;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;

import java.util.Hashtable;
import java.util.Map;

import app.installer.wizard.InstallPage;
import app.util.Log;
import app.installer3.InstallationServices;
import app.installer3.WizardInstallerService;
import app.navigation.Step;

public class InitInstallerScreenManager {

	private static InitInstallerScreenManager _instance = new InitInstallerScreenManager();

	public static InitInstallerScreenManager instance() {
		return _instance;
	}

	/**
	 * A Hashtable rejects null keys, so registering a null screen id throws.
	 */
	private final Map _screenIdMap = new Hashtable();
	/**
	 * Pages are keyed by their own equals and hashCode.
	 */
	private final Map _screenMap = new Hashtable();
	/**
	 * Stays null until r_setInstallationProgesses runs.
	 */
	private ScreenRoutingProgress _progressManager;

	private InitInstallerScreenManager() {
	}

	public void r_setInstallationProgesses(Step[] screens) {
		_progressManager = new ScreenRoutingProgress(this, screens);
	}

	public final void registerScreen(InstallPage screen, String screenId, Object nextScreen, Object previousScreen) {
		ScreenInfo info = new ScreenInfo(screen, screenId, nextScreen, previousScreen);
		// A duplicate id only logs a warning. The new record replaces the old one by id, while a
		// different old page still maps to the old record.
		if (_screenIdMap.containsKey(screenId)) {
			Log.warn("duplicate screen id: " + screenId + ", " + screen);
		}
		_screenIdMap.put(screenId, info);
		// A null page, as with the completed id, leaves the record reachable by id only.
		if (null != screen) {
			_screenMap.put(screen, info);
		}
	}

	ScreenInfo getScreenInfo(String screenId) {
		return (ScreenInfo) _screenIdMap.get(screenId);
	}

	ScreenInfo getScreenInfo(InstallPage screen) {
		return (ScreenInfo) _screenMap.get(screen);
	}

	/**
	 * 
	 * @return The screen.
	 */
	public final InstallPage registerScreen(String screenId, InstallerScreen caller) {
		ScreenInfo info = getScreenInfo(screenId);
		if (null != info) {
			info.setScreen(caller);
			// Returns the page from static registration, or null for an id registered without one,
			// such as the completed id.
			return info.screen;
		} else {
			Log.warn("registerScreen failed: " + screenId + ", " + caller);
			return null;
		}
	}

	public final Step requestInstallationProgress(String screenId) {
		ScreenInfo info = getScreenInfo(screenId);
		// Null when the id is unknown or has no page.
		return null != info ? (Step) info.screen : null;
	}

	/**
	 * 
	 * @return The installer screen corresponding to id.
	 */
	public final InstallerScreen getScreen(String id) {
		ScreenInfo info = getScreenInfo(id);
		if (null != info) {
			return info.getInstallerScreen();
		} else {
			Log.warn("Invalid id for get screen: " + id);
			return null;
		}
	}

	public final void setActiveProgress(AbstractCustomScreen screen) {
		// Throws NullPointerException if r_setInstallationProgesses has not run.
		_progressManager.notifyProgress((Step) screen.getScreen());
	}

	/** Sets installer context. */
	public final void setInstallerContext(InstallerContext context) {
		InstallationServices.getInstance().setInstallerService(new WizardInstallerService(context));
	}
}
