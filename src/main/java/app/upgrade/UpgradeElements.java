package app.upgrade;

/**
 * Element tags used for VersionListParser.
 */
class UpgradeElements
{
    /**
     * XML tag names are case-sensitive and must match the server's document exactly.
     */
    public static final String ROOT_TAG = "VersionUpgrade";
    public static final String NEW_VERSION_TAG = "NewVersion";

    private UpgradeElements() {
    }
}
