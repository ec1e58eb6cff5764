/*
 * Wraps a totalDigits facet whose value attribute is read as an int of at least 1.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class TotalDigitsFacet extends ValueConstraint
{
    static final String TOTAL_DIGITS_TAG = "totalDigits";
    public static String TOTAL_DIGITS_QNAME = defaultPrefix + TOTAL_DIGITS_TAG;
    private static final int DEFAULT_DIGITS = 1;

    TotalDigitsFacet(XmlElement node)
    {
        super(node);
    }

    public void setTotalDigits(int totalDigits)
    {
        getNode().setIntAttribute("value", totalDigits);
    }

    public int getTotalDigits()
    {
        // A missing attribute reads as 1; a value below 1, such as 0 or -3, is removed from the
        // node and also reads as 1.
        XmlAttribute attr = getNode().getAttributeNode2("value");
        if (attr == null)
            return DEFAULT_DIGITS;

        int tot = attr.getIntValue(DEFAULT_DIGITS);
        if (tot < DEFAULT_DIGITS)
        {
            getNode().removeAttribute2("value");
            return DEFAULT_DIGITS;
        }
        return tot;
    }

}
