/*
 * maxExclusive facet whose bound is kept as the raw value attribute string, so no numeric or date
 * parsing happens here.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class MaxExclusiveFacet extends ValueConstraint
{

    MaxExclusiveFacet(XmlElement element)
    {
        super(element);
    }

    /**
     * Passing null removes the attribute instead of storing it, after which getMaxExclusive
     * returns null again.
     */
    public void setMaxExclusive(String s)
    {
        if(s == null)
            getNode().removeAttribute("value");
        else
            getNode().setAttribute("value", s);
    }

    public String getMaxExclusive()
    {
        XmlAttribute xmlattribute = getNode().getAttributeNode("value");
        return xmlattribute == null ? null : xmlattribute.getValue();
    }

    public static String qualifiedName;
    static final String MAX_EXCLUSIVE_TAG = "maxExclusive";

    static 
    {
        qualifiedName = defaultPrefix + "maxExclusive";
    }
}
