/*
 * Reads an XML stream and takes the text of the root's first maintenanceExpireDate and
 * userLatestVersion children into an UpgradeInfo. The date is parsed as yyyy-MM-dd. A missing
 * element or unparseable date becomes null instead of failing the parse, and the loaded document
 * is also logged at debug level.
 */
package app.upgrade;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.Log;
import app.xml.element.DocumentWrapper;
import app.xml.element.TextNode;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class UpgradeInfoParser
{
    public static UpgradeInfo parseUpgradeInfo(InputStream xmlStream)
    {
        XmlDocumentLoader loader = new XmlDocumentLoader();
        DocumentWrapper document = loader.openStream(xmlStream);
        XmlElement rootElement = document.getRoot();
        
        Date maintenanceExpireDate = parseDate(rootElement, UpgradeTags.MAINTENANCE_EXPIRE_DATE_TAG);
        String userLatestVersion = readFirstValue(rootElement, UpgradeTags.USER_LATEST_VERSION_TAG);
        // The document is logged after both values are read.
        Log.debug("Reading upgrade version: " + loader.toXmlString(true));
        return new UpgradeInfo(maintenanceExpireDate, userLatestVersion);
    }

    private static Date parseDate(XmlElement parent, String tagName)
    {
        String dateString = readFirstValue(parent, tagName);
        if (dateString != null) {
            try {
                // A new format per call; SimpleDateFormat is lenient by default, so out-of-range
                // fields roll over instead of failing, and text that does not match throws
                // ParseException, caught below.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                return format.parse(dateString);
            }
            catch (Exception e) {
                Log.debug(e);
            }
        }
        return null;
    }

    /**
     * Return the data of the first text node of the first child with the
     * given tag name of the given parent.
     */
    private static String readFirstValue(XmlElement parent, String tagName)
    {
        XmlElement el = parent.getChild(tagName, 0);
        // The count check keeps getTextNode(0) from being called on an element without text.
        if (el != null && el.getTextNodeCount() > 0) {
            TextNode node = el.getTextNode(0);
            if (node != null) {
                return node.getData3();
            }
        }
        return null;
    }
}
