/*
 * maxLength facet keeping a non-negative integer in the value attribute.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class MaxLengthFacet extends ValueConstraint
{

    MaxLengthFacet(XmlElement element)
    {
        super(element);
    }

    public void setMaxLength(int i)
    {
        getNode().setIntAttribute("value", i);
    }

    /**
     * An absent attribute gives 0; a negative stored value, for example -1, is removed from the
     * element before 0 is returned, so this read may change the document.
     */
    public int getMaxLength()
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
    static final String MAX_LENGTH_TAG = "maxLength";
    private static final int DEFAULT_LENGTH = 0;

    static 
    {
        qualifiedName = defaultPrefix + "maxLength";
    }
}
