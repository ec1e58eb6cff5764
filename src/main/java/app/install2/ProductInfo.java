/*
 * Holds the general element of i4jparams.conf as read by InstallerConfig.readProductInfo, which
 * derives and caches the 64-bit and mac-arm flags from these values.
 */
package app.install2;

public class ProductInfo {

    public final String applicationVersion;
    public final String applicationName;
    private final String mediaSetId;

    public ProductInfo(String version, String name, String mediaSet) {
        applicationVersion = version;
        applicationName = name;
        mediaSetId = mediaSet;
    }

    /**
     * Tests the Reader prefix first, because that prefix also starts with the general prefix
     * tested last. The Lite and general prefixes then accept the same four media set ids, and any
     * other name gives false. A null applicationName throws NullPointerException.
     */
    final boolean isSupportedEdition() {
        if (applicationName.startsWith("Acme Modeler Reader")) {
            return false;
        } else if (applicationName.startsWith("Acme Modeler Lite")) {
            return "611".equals(mediaSetId)
                    || "614".equals(mediaSetId)
                    || "616".equals(mediaSetId)
                    || "618".equals(mediaSetId);
        } else if (applicationName.startsWith("Acme Modeler")) {
            return "611".equals(mediaSetId)
                    || "614".equals(mediaSetId)
                    || "616".equals(mediaSetId)
                    || "618".equals(mediaSetId);
        } else {
            return false;
        }
    }

    /**
     * True only for media set id "1191"; a null id gives false.
     */
    final boolean isArmBuild() {
        return "1191".equals(mediaSetId);
    }
}
