/*
 * Wraps a wildcard element; its only addition, createWildcard, builds a fresh AttributeMap over
 * the node on every call.
 */
package xsd.model;

import app.xml.element.XmlElement;

/**
 * Any Element
 */

public class AnyElement extends NamespacedElement
{
    static final String ANY_TAG = "any";
    public static String ANY_QNAME = defaultPrefix + ANY_TAG;

    AnyElement(XmlElement element)
    {
        super(element);
    }

    public AttributeMap createWildcard()
    {
        return new AttributeMap(getNode(), "");
    }
}
