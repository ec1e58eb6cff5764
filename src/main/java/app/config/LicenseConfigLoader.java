/*
 * Locates the floating-license config file and turns its XML root into a LicenseServerRepository,
 * returning null when no file exists or the repository constructor rejects the root. The search
 * tries the locator's result, then the bare file name relative to the working directory, then the
 * same name inside a config subdirectory; the first existing file wins.
 */
package app.config;

import java.io.File;

import app.license.LicenseFileLocator;
import app.util.AppPaths;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class LicenseConfigLoader {
   
    private static final String configFileName = "floatinglicense.config";

    public static LicenseServerRepository loadConfig() {

        // Each fallback runs only when the previous candidate does not exist; if every candidate
        // misses, the exists check below fails and null is returned.
        File licenseRepositoryFile = LicenseFileLocator.findLicenseFile(configFileName);
        if (false == licenseRepositoryFile.exists()) {
            licenseRepositoryFile = new File(configFileName);
            if (false == licenseRepositoryFile.exists()) {
                File licenseSubDir = AppPaths.getConfigFile(".visualparadigm");
                if (licenseSubDir.exists()) {
                    File configFile = new File(licenseSubDir, configFileName);
                    if (configFile.exists()) {
                        licenseRepositoryFile = configFile;
                    }
                }
            }
        }

        if (licenseRepositoryFile.exists()) {
            XmlDocumentLoader xmlLoader = new XmlDocumentLoader();
            xmlLoader.openFile(licenseRepositoryFile);
            XmlElement element = xmlLoader.getDocWrapper().getRootElement();
            try {
                return new LicenseServerRepository(element);
            } catch (Throwable e) {
                // The constructor throws IllegalArgumentException for an unrecognised root
                // element; that and any other Throwable become null.
                return null;
            }
        }

        return null;
    }

}
