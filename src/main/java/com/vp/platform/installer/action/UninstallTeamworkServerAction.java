/*
 * Gives ServerUninstallAction a new TeamworkServerConfigVariant each time its createRegistry hook
 * is called.
 */
package com.vp.platform.installer.action;

import app.installer4.Installer;
import app.installer4.TeamworkServerConfigVariant;

public class UninstallTeamworkServerAction extends ServerUninstallAction {
	@Override
	protected Installer createRegistry() {
		return new TeamworkServerConfigVariant();
	}
}
