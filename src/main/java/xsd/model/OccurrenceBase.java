/*
 * Adds minOccurs and maxOccurs handling to complex-content components, with unbounded as a special
 * maxOccurs string and 1 as the value reported when an attribute is absent or unusable.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public abstract class OccurrenceBase extends ComplexContentBase
{

    OccurrenceBase(XmlElement element)
    {
        super(element);
    }

    /**
     * Negative counts are rejected with a RuntimeException; unbounded has to go through
     * setMaxOccursUnbounded.
     */
    public void setMaxOccurs(int i)
    {
        if(i < 0)
            throw new RuntimeException("value of max occurs MUST be non negative integer");
        else
            getNode().setIntAttribute("maxOccurs", i);
    }

    public void setMaxOccursUnbounded()
    {
        getNode().setAttribute("maxOccurs", "unbounded");
    }

    public boolean isUnbounded()
    {
        String s = getNode().getAttribute("maxOccurs");
        return "unbounded".equals(s);
    }

    /**
     * Returns -1 for unbounded and 1 when maxOccurs is missing; a non-integer or negative value,
     * such as "many" or "-2", is removed from the element and 1 is returned, so reading can change
     * the document.
     */
    public int getMaxOccurs()
    {
        if(isUnbounded())
            return -1;
        XmlAttribute xmlattribute = getNode().getAttributeNode("maxOccurs");
        if(xmlattribute == null)
            return 1;
        if(xmlattribute.isIntValue())
        {
            int i = xmlattribute.getIntValue();
            if(i >= 0)
                return i;
        }
        getNode().removeAttribute("maxOccurs");
        return 1;
    }

    public int getMinOccurs()
    {
        // Using -1 as the default sends a missing or negative minOccurs, and any value
        // getIntAttributeOrDefault answers with the default, into one branch that removes the
        // attribute and reports 1.
        int i = getNode().getIntAttributeOrDefault("minOccurs", -1);
        if(i < 0)
        {
            getNode().removeAttribute("minOccurs");
            return 1;
        } else
        {
            return i;
        }
    }

    public void setMinOccurs(int i)
    {
        if(i < 0)
            throw new RuntimeException("value of min occurs MUST be non negative integer");
        else
            getNode().setIntAttribute("minOccurs", i);
    }

    protected static final String MAX_OCCURS_ATTR = "maxOccurs";
    protected static final String MIN_OCCURS_ATTR = "minOccurs";
    protected static final String UNBOUNDED_VALUE = "unbounded";
}
