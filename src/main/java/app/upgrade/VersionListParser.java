/*
 * Turns each NewVersion element under the root of an XML stream into a VersionUpgrade, in document
 * order. With includeLegacy set, versions whose major number is 1 to 5 are marked legacy and shown
 * as their raw version. Other versions get a display name from LicenseKeyFiles.getSuiteEdition for
 * the first edition flag that is true, checked VP, Quatevio, Lordara; with no flag set they also
 * keep the raw version. defaultUpdateURL and required pass unchanged into every upgrade.
 */
package app.upgrade;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.license.LicenseKeyFiles;
import app.xml.element.DocumentWrapper;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

/**
 * Parses the list of new versions offered by an update server.
 */
public class VersionListParser
{
    public static VersionUpgrade[] parseVersions(InputStream xmlStream,  boolean includeLegacy,
            boolean isVpEdition, boolean isQuatevioEdition, boolean isLordaraEdition,
            String defaultUpdateURL, boolean required)
    {
        XmlDocumentLoader loader = new XmlDocumentLoader();
        DocumentWrapper document = loader.openStream(xmlStream);
        XmlElement rootElement = document.getRoot();
        
        Collection<VersionUpgrade> upgrades = new ArrayList<>();
        Iterator versionIterator = rootElement.childIterator(UpgradeElements.NEW_VERSION_TAG);
        while(versionIterator.hasNext()) {
            XmlElement e = (XmlElement)versionIterator.next();
            // Absent attributes give null; with includeLegacy set, a null version makes startsWith
            // below throw NullPointerException.
            String version = e.getAttributeOrDefault(VersionAttributes.VERSION_ATTR, null);
            String updateUrl = e.getAttributeOrDefault(VersionAttributes.UPDATE_URL_ATTR, null);
            boolean legacy = false;
            if (includeLegacy) {
                // Only the prefix is tested: "5.3" is legacy, but "15.0" and "10.2" are not, since
                // neither starts with a digit followed directly by a dot.
                if (version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.")
                        || version.startsWith("2.") || version.startsWith("1.")) {
                    legacy = true;
                }
            }
            String displayName;
            // Legacy status takes precedence over every edition flag.
            if (legacy) {
                displayName = version;
            }
            else if (isVpEdition) {
                displayName = LicenseKeyFiles.getSuiteEdition("VP", version);
            }
            else if (isQuatevioEdition) {
                displayName = LicenseKeyFiles.getSuiteEdition("Quatevio", version);
            }
            else if (isLordaraEdition) {
                displayName = LicenseKeyFiles.getSuiteEdition("Lordara", version);
            }
            else {
                displayName = version;
            }
            upgrades.add(new VersionUpgrade(legacy, version, displayName, updateUrl, defaultUpdateURL, required));
        }
        // No NewVersion elements gives an empty array, not null.
        VersionUpgrade[] verArray = new VersionUpgrade[upgrades.size()];
        upgrades.toArray(verArray);
        return verArray;
    }

    private VersionListParser() {
    }
}
