/*
 * Wraps a whiteSpace facet whose value attribute is checked against the three constants collapse,
 * preserve and replace. The setter writes any string, and the getter discards values outside those
 * three.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class WhiteSpaceFacet extends ValueConstraint
{
    static final String WHITE_SPACE_TAG = "whiteSpace";
    public static String WHITE_SPACE_QNAME = defaultPrefix + WHITE_SPACE_TAG;

    public static final String VALUE_COLLAPSE = "collapse";
    public static final String VALUE_PRESERVE = "preserve";
    public static final String VALUE_REPLACE = "replace";

    WhiteSpaceFacet(XmlElement node)
    {
        super(node);
    }

    public void setWhiteSpace(String whiteSpace)
    {
        // Null removes the attribute rather than writing it; other strings, valid or not, are
        // stored as given.
        if (whiteSpace == null)
            getNode().removeAttribute2("value");
        else
            getNode().setAttribute2("value", whiteSpace);
    }

    public String getWhiteSpace()
    {
        XmlAttribute attr = getNode().getAttributeNode2("value");
        String val = attr != null ? attr.getValue() : null;
        // For example, "trim" is returned once and removed, so the next call returns null.
        if (val != null &&
                !VALUE_COLLAPSE.equals(val) && !VALUE_PRESERVE.equals(val) && !VALUE_REPLACE.equals(val))
        {
            // invalid value: drop the attribute, but still return what was read
            getNode().removeAttribute2("value");
        }
        return val;
    }
}
