/*
 * Writes the license servers picked during setup into bin/floatinglicense.config under the install
 * directory. PreConfigPanel.apply registers one as an install listener, and only onFinish does any
 * work. The written file is then passed to the installer mode's cleaner through trackPath.
 */
package app.preconfig;

import java.io.File;

import app.installer3.InstallationServices;
import app.installer4.InstallListener;
import app.util.Log;

/**
 * LicenseConfigApplier
 */
public class LicenseConfigApplier implements InstallListener {
    /** the servers that we are in charge of writing */
    private final LicenseServerEndpoint[] servers;

    /**
     * Construct with the servers to store
     */
    public LicenseConfigApplier(LicenseServerEndpoint[] configServers) {
        this.servers = configServers;
    }

    /**
     * @see app.installer4.InstallListener#onFinish()
     */
    public void onFinish() {
        try {
            File installDir = InstallationServices.getInstance().getInstallDirectory();
            File binDir = new File(installDir, "bin");
            // bin is created through the installation services when absent, before the file path
            // inside it is built and written.
            if (!binDir.exists()) {
                InstallationServices.getInstance().createDirectory(binDir);
            }
            File configFile = new File(binDir, "floatinglicense.config");
            PreConfigXml.writeServers(this.servers, configFile);
            // Only reached when writeServers returns normally, which it does even after logging
            // its own failure.
            InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(configFile);
        } catch (Exception ex) {
            Log.error(ex);
        }
    }

    /**
     * @see app.installer4.InstallListener#onPause()
     */
    public void onPause() {
    }

    /**
     * @see app.installer4.InstallListener#onResume()
     */
    public void onResume() {
    }

}
