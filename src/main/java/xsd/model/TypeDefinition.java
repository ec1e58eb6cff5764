/*
 * Abstract base for simple-type models such as UnionType, giving each access to an inline
 * simpleType child.
 */
package xsd.model;

import app.xml.element.XmlElement;

public abstract class TypeDefinition extends SchemaComponent
{
    protected TypeDefinition(XmlElement node)
    {
        super(node);
    }

    /**
     * Reads only the first simpleType child.
     */
    public SimpleType getSimpleType()
    {
        return ((SimpleType) getChild(SimpleType.SIMPLE_TYPE_QNAME, 0));
    }

    public SimpleType getOrCreateSimpleType()
    {
        return ((SimpleType) createChild(SimpleType.SIMPLE_TYPE_QNAME));
    }
}
