/*
 * Key identity constraint whose only own member is its qualified name, later rewritten by
 * SchemaLoader.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class KeyConstraint extends IdentityConstraint
{

    KeyConstraint(XmlElement element)
    {
        super(element);
    }

    public static String qualifiedName;
    static final String KEY_TAG = "key";

    static 
    {
        qualifiedName = defaultPrefix + "key";
    }
}
