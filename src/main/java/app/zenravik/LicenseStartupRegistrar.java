/*
 * Registers a new install4j startup listener that forwards notified files to ZenraVikLauncher.
 */
package app.zenravik;

import com.install4j.api.launcher.StartupNotification;

public class LicenseStartupRegistrar {
	
    public static void registerListener() {
        StartupNotification.registerStartupListener(new LicenseStartupListener());
    }
}
