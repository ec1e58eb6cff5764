/*
 * Wraps an appinfo element and exposes its content through the node's own child iterator, with no
 * tag filter applied here.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

public class AppInfo extends AnnotationBase
{
    static final String APPINFO_TAG = "appinfo";
    public static String APPINFO_QNAME = defaultPrefix + APPINFO_TAG;

    AppInfo(XmlElement node)
    {
        super(node);
    }

    public Iterator<XmlElement> iterateContent()
    {
        return getNode().childIterator();
    }
}
