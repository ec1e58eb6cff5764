/*
 * Attribute names read from NewVersion elements; the class cannot be instantiated.
 */
package app.upgrade;

/**
 * Attributes used for VersionListParser.
 */
class VersionAttributes
{
    public static final String VERSION_ATTR = "version";
    public static final String UPDATE_URL_ATTR = "updateURL";

    private VersionAttributes() {
    }
}
