/*
 * Wraps a unique identity constraint; all behaviour is inherited from IdentityConstraint, with
 * only the tag and name added.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class UniqueConstraint extends IdentityConstraint
{
    static final String UNIQUE_TAG = "unique";
    public static String UNIQUE_QNAME = defaultPrefix + UNIQUE_TAG;

    UniqueConstraint(XmlElement node)
    {
        super(node);
    }
}
