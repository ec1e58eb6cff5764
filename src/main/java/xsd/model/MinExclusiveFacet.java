/*
 * minExclusive facet whose bound stays the raw value attribute string, with no parsing or
 * comparison against other facets.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class MinExclusiveFacet extends ValueConstraint
{

    MinExclusiveFacet(XmlElement element)
    {
        super(element);
    }

    /**
     * Null removes the attribute rather than storing it, and getMinExclusive then reports null,
     * the same as an attribute never set.
     */
    public void setMinExclusive(String s)
    {
        if(s == null)
            getNode().removeAttribute("value");
        else
            getNode().setAttribute("value", s);
    }

    public String getMinExclusive()
    {
        XmlAttribute xmlattribute = getNode().getAttributeNode("value");
        return xmlattribute == null ? null : xmlattribute.getValue();
    }

    public static String qualifiedName;
    static final String MIN_EXCLUSIVE_TAG = "minExclusive";

    static 
    {
        qualifiedName = defaultPrefix + "minExclusive";
    }
}
