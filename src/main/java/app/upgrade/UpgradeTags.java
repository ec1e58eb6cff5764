/*
 * String constants naming XML elements; the private constructor keeps the class from being
 * instantiated.
 */
package app.upgrade;

/**
 * Element tags used for UpgradeInfoParser.
 */
class UpgradeTags
{
    public static final String RESULT_TAG = "result";
    public static final String MAINTENANCE_EXPIRE_DATE_TAG = "maintenanceExpireDate";
    public static final String USER_LATEST_VERSION_TAG = "userLatestVersion";
    public static final String VP_LATEST_VERSION_TAG = "vpLatestVersion";

    private UpgradeTags() {
    }
}
