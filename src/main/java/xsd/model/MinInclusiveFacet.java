/*
 * minInclusive facet keeping its bound as the unparsed value attribute string, so any type of
 * bound passes through unchanged.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class MinInclusiveFacet extends ValueConstraint
{

    MinInclusiveFacet(XmlElement element)
    {
        super(element);
    }

    /**
     * A null argument deletes the attribute, after which getMinInclusive returns null; any other
     * string is written as given.
     */
    public void setMinInclusive(String s)
    {
        if(s == null)
            getNode().removeAttribute("value");
        else
            getNode().setAttribute("value", s);
    }

    public String getMinInclusive()
    {
        XmlAttribute xmlattribute = getNode().getAttributeNode("value");
        return xmlattribute == null ? null : xmlattribute.getValue();
    }

    public static String qualifiedName;
    static final String MIN_INCLUSIVE_TAG = "minInclusive";

    static 
    {
        qualifiedName = defaultPrefix + "minInclusive";
    }
}
