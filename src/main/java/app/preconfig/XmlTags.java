/*
 * Holds the element names of the pre-configuration document: the root, the LicenseServer container
 * and the four numbered server slots. It is used by PreConfigXml and cannot be instantiated.
 */
package app.preconfig;

/**
 * Predefined XML tags using in pre-configuration file.
 */
class XmlTags {
    public static final String TAG_ROOT = "VPInstallationPreConfig";

    public static final String TAG_LICENSE_SERVER = "LicenseServer";

    public static final String TAG_SERVER1 = "Server1";

    public static final String TAG_SERVER2 = "Server2";

    public static final String TAG_SERVER3 = "Server3";

    public static final String TAG_SERVER4 = "Server4";

    private XmlTags() {
    }
}
