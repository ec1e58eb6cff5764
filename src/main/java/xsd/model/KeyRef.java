/*
 * Keyref identity constraint that adds the refer attribute naming the key it points to.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class KeyRef extends IdentityConstraint
{

    KeyRef(XmlElement element)
    {
        super(element);
    }

    public void setRefer(String s)
    {
        getNode().setAttribute("refer", s);
    }

    public String getRefer()
    {
        return getNode().getAttribute("refer");
    }

    /**
     * Tests whether the refer attribute is present, without reading its value through getRefer.
     */
    public boolean hasRefer()
    {
        return getNode().hasAttribute2("refer");
    }

    public static String qualifiedName;
    static final String KEYREF_TAG = "keyref";
    protected static final String REFER_ATTR = "refer";

    static 
    {
        qualifiedName = defaultPrefix + "keyref";
    }
}
