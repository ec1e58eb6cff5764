package app.install2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import app.installer3.InstallationServices;
import app.model.SyncSettings;
import app.util.Logger;

public class InstallerSettings {
    private static final String SETTINGS_FILE = "updatesynchronizer" + File.separator + "local.updatesynchronizer.properties";
    private static final String SERVER_KEY = "server";
    private static final String DIRECTORY_KEY = "directory";

    public static SyncSettings loadSettings() {
        Properties props = loadProperties();
        SyncSettings settings = new SyncSettings();
        if (props != null) {
            String s = props.getProperty(SERVER_KEY);
            if (s != null && s.length() > 0) {
                settings.setServer(s);
            }
            s = props.getProperty(DIRECTORY_KEY);
            if (s != null && s.length() > 0) {
                settings.setDirectory(s);
            }
        }
        return settings;
    }

    public static void saveSettings(SyncSettings settings) {
        Properties props = new Properties();
        if (settings.getServer() != null) {
            props.setProperty(SERVER_KEY, settings.getServer());
        }
        if (settings.getDirectory() != null) {
            props.setProperty(DIRECTORY_KEY, settings.getDirectory());
        }
        saveProperties(props);
    }

    private static Properties loadProperties() {
        File f = new File(InstallationServices.getInstance().getInstallDirectory(), SETTINGS_FILE);
        Properties props = null;
        if (f.exists()) {
            props = new Properties();
            InputStream data;
            try {
                data = new FileInputStream(f);
                try {
                    props.load(data);
                } catch (Exception ex) {
                    Logger.error("Cannot load installer properties");
                    Logger.logException(ex);
                }
                data.close();
            } catch (Exception ex) {
                Logger.error("Cannot load installer properties... ");
                Logger.logException(ex);
            }
        }
        return props;
    }

    private static void saveProperties(Properties props) {
        File f = new File(InstallationServices.getInstance().getInstallDirectory(), SETTINGS_FILE);
        try {
            InstallationServices.getInstance().saveProperties(props, f);
        } catch (Exception ex) {
            Logger.error("failed on save installer properties... ");
            Logger.logException(ex);
        }
    }

    private InstallerSettings() {
    }
}
