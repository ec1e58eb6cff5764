/*
 * install4j startup listener that opens a notified path in the viewer through
 * ZenraVikLauncher.openFile when it names an existing file.
 */
package app.zenravik;

import com.install4j.api.launcher.StartupNotification;

import java.io.File;

final class LicenseStartupListener implements StartupNotification.Listener {
    
    @Override
    public void startupPerformed(String parameters) {
        if (parameters != null) {
            File providedFile = new File(parameters);
            if (providedFile.exists()) {
                ZenraVikLauncher.openFile(providedFile);
            }
        }
    }
}
