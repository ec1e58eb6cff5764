/*
 * Abstract base for complex content wrappers; it only passes the node on.
 */
package xsd.model;

import app.xml.element.XmlElement;

public abstract class ComplexContentBase extends NamespacedElement
{
    ComplexContentBase(XmlElement node)
    {
        super(node);
    }
}
