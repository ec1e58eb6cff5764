/*
 * Gives ServerUninstallAction a new BareLicenseServerConfig each time its createRegistry hook is
 * called.
 */
package com.vp.platform.installer.action;

import app.installer4.BareLicenseServerConfig;
import app.installer4.Installer;

public class UninstallLicenseServerAction extends ServerUninstallAction {
    @Override
    protected Installer createRegistry() {
        return new BareLicenseServerConfig();
    }
}
