/*
 * minLength facet keeping a non-negative integer in the value attribute.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class MinLengthFacet extends ValueConstraint
{

    MinLengthFacet(XmlElement element)
    {
        super(element);
    }

    public void setMinLength(int i)
    {
        getNode().setIntAttribute("value", i);
    }

    /**
     * A missing attribute yields 0; a negative stored value, for example -5, is removed from the
     * element and 0 returned, so calling this getter can alter the document.
     */
    public int getMinLength()
    {
        XmlAttribute xmlattribute = getNode().getAttributeNode("value");
        if(xmlattribute == null)
            return 0;
        int i = xmlattribute.getIntOrDefault(0);
        if(i < 0)
        {
            getNode().removeAttribute("value");
            return 0;
        } else
        {
            return i;
        }
    }

    public static String qualifiedName;
    static final String MIN_LENGTH_TAG = "minLength";
    private static final int DEFAULT_LENGTH = 0;

    static 
    {
        qualifiedName = defaultPrefix + "minLength";
    }
}
