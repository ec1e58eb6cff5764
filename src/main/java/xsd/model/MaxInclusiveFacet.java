/*
 * maxInclusive facet keeping its bound as the raw value attribute string, with no parsing or range
 * check here.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class MaxInclusiveFacet extends ValueConstraint
{

    MaxInclusiveFacet(XmlElement element)
    {
        super(element);
    }

    /**
     * A null argument deletes the attribute, after which getMaxInclusive returns null; any other
     * string is stored as given.
     */
    public void setMaxInclusive(String s)
    {
        if(s == null)
            getNode().removeAttribute("value");
        else
            getNode().setAttribute("value", s);
    }

    public String getMaxInclusive()
    {
        XmlAttribute xmlattribute = getNode().getAttributeNode("value");
        return xmlattribute == null ? null : xmlattribute.getValue();
    }

    public static String qualifiedName;
    static final String MAX_INCLUSIVE_TAG = "maxInclusive";

    static 
    {
        qualifiedName = defaultPrefix + "maxInclusive";
    }
}
