/*
 * Holds, in final fields, a maintenance expiry date and a latest-version string; either may be
 * null when the source lacks it.
 */
package app.upgrade;

import java.util.Date;

/**
 * Upgrade information read by UpgradeInfoParser.
 */
public class UpgradeInfo
{
    public final Date maintenanceExpireDate;
    public final String userLatestVersion;

    public UpgradeInfo(Date maintenanceExpireDate, String userLatestVersion)
    {
        this.maintenanceExpireDate = maintenanceExpireDate;
        this.userLatestVersion = userLatestVersion;
    }
}
