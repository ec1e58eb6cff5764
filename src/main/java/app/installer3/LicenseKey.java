package app.installer3;

import java.io.File;

/**
 * The licence key the updater is given to request the download of an upgrade.
 */
public class LicenseKey
{
    public final String registrationKey;
    public final String serialNumber;
    public final String optionKey;
    public final String userName;
    public final File updateSettingsFile;

    public LicenseKey(String registrationKey, String serialNumber, String optionKey, String userName, File updateSettingsFile)
    {
        this.registrationKey = registrationKey;
        this.serialNumber = serialNumber;
        this.optionKey = optionKey;
        this.userName = userName;
        this.updateSettingsFile = updateSettingsFile;
    }
}
