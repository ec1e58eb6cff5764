/*
 * Wraps a restriction element; base and content-model handling all come from Derivation.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class Restriction extends Derivation
{
    static final String RESTRICTION_TAG = "restriction";
    public static String RESTRICTION_QNAME = defaultPrefix + RESTRICTION_TAG;

    Restriction(XmlElement node)
    {
        super(node);
    }
}
