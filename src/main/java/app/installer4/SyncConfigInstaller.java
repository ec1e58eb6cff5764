/*
 * Saves synchronizer settings when executed: the server URL of the current installation session
 * and the canonical path of a config file set beforehand, then continues with the base execution.
 * Setup attaches no products, and install and uninstall do nothing.
 */
package app.installer4;

import java.io.File;

import app.product2.Product;

public class SyncConfigInstaller extends Installer {
    private File configFile;

    public SyncConfigInstaller() {
        super(("Update Synchronizer Configuration"),
              "icon/ProductUpdate_size48.png",
              "icon/ProductUpdateIcon.png");
        init();
    }

    @Override
    protected final void setup() {
    }

    public void setConfigFile(File configFile) {
        this.configFile = configFile;
    }

    public File getConfigFile() {
        return configFile;
    }

    @Override
    public void execute() {
        //get url
        app.upgrade.ServerEntry se = app.installer3.InstallationServices.getInstance().getSession().getServer();

        //get location
        File f = getConfigFile();
        try {
            app.model.SyncSettings settings = new app.model.SyncSettings();
            if (se != null) {
                settings.setServer(se.getUrl().toExternalForm());
            } else {
                // With no server entry the setting is stored as null rather than left out.
                settings.setServer(null);
            }
            settings.setDirectory(f.getCanonicalPath());
            app.install2.InstallerSettings.saveSettings(settings);
        } catch (Exception e) {
            // Any failure, including the NullPointerException from a config file that was never
            // set, is only logged, and the base execute() still runs.
            app.util.Log.d(e);
        }

        app.util.Log.c(">>>>> Update Synchronizer config finished");
        super.execute();
    }

    @Override
    protected void installProduct(Product product) {
    }

    @Override
    protected void uninstallProduct(Product product) {
    }
}
