package app.upgrade;

import java.io.File;

import app.license.LicenseRecord;
import app.update2.UpdateServerClient;

/**
 * A new version offered by an update server, read by VersionListParser.
 */
public class VersionUpgrade
{
    public final String version;
    public final String productName;
    /** Address of the server to update to this version from. */
    public final String downloadUrl;
    /** Address of the server list this version was offered by. */
    public final String pageUrl;
    public final boolean inSuite;
    /** Suite version of this version, when it is part of a suite. */
    public final String suite;
    private LicenseRecord license;
    private File licenseDir;

    public VersionUpgrade(boolean legacy, String version, String displayName, String updateUrl, String defaultUrl,
            boolean required)
    {
        this.version = version;
        this.productName = UpdateServerClient.productLabel;
        this.downloadUrl = updateUrl != null ? updateUrl : defaultUrl;
        this.pageUrl = defaultUrl;
        this.inSuite = !legacy && displayName != null && !displayName.equals(version);
        this.suite = displayName;
    }

    /**
     * Keep the licence key that allows this upgrade (null when there is no
     * maintenance) and the folder the new keys go to.
     */
    public void applyLicense(boolean hasMaintenance, LicenseRecord license, File licenseDir)
    {
        this.license = hasMaintenance ? license : null;
        this.licenseDir = licenseDir;
    }

    public LicenseRecord getLicense()
    {
        return license;
    }

    /**
     * Return the folder the upgraded licence keys are imported into.
     */
    public File getLicenseKey()
    {
        return licenseDir;
    }
}
