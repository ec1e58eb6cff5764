/*
 * Wraps a simpleType element whose content model is one child: a restriction, a union or a list.
 * setModel enforces one at a time, and getModel reads them in the order restriction, union, list.
 * The typed helpers narrow that result.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class SimpleType extends NamedType
{
    static final String SIMPLE_TYPE_TAG = "simpleType";
    public static String SIMPLE_TYPE_QNAME = defaultPrefix + SIMPLE_TYPE_TAG;

    SimpleType(XmlElement element)
    {
        super(element);
    }

    /**
     * Goes through createChild rather than a lookup, unlike getRestrictionModel, which reads only
     * what getModel finds.
     */
    public SimpleTypeRestriction getRestriction()
    {
        return ((SimpleTypeRestriction) createChild(SimpleTypeRestriction.QUALIFIED_NAME));
    }

    public UnionType getUnion()
    {
        return ((UnionType) createChild(UnionType.UNION_QNAME));
    }

    public ListType getList()
    {
        return ((ListType) createChild(ListType.qualifiedName));
    }

    public void setModel(TypeDefinition typedef)
    {
        // only one of restriction, union or list may be present
        if (typedef == null)
        {
            // Null clears all three kinds, which setModel needs before it will accept a different
            // model.
            removeChildren(SimpleTypeRestriction.QUALIFIED_NAME);
            removeChildren(UnionType.UNION_QNAME);
            removeChildren(ListType.qualifiedName);
        }
        else
        {
            // A non-null model throws while any of the three is present, even one of the same
            // kind.
            if (countChildren(ListType.qualifiedName) != 0
                    || countChildren(UnionType.UNION_QNAME) != 0
                    || countChildren(SimpleTypeRestriction.QUALIFIED_NAME) != 0)
            {
                throw new UnsupportedOperationException("Only allow one Model in ComplexType");
            }
            addChild((SchemaComponent) typedef);
        }
    }

    public TypeDefinition getModel()
    {
        SchemaComponent comp = getChild(SimpleTypeRestriction.QUALIFIED_NAME, 0);
        if (comp == null)
            comp = getChild(UnionType.UNION_QNAME, 0);
        if (comp == null)
            comp = getChild(ListType.qualifiedName, 0);
        return ((TypeDefinition) comp);
    }

    public boolean hasModel()
    {
        return countChildren(SimpleTypeRestriction.QUALIFIED_NAME) > 0
                || countChildren(UnionType.UNION_QNAME) > 0
                || countChildren(ListType.qualifiedName) > 0;
    }

    public void setRestriction(SimpleTypeRestriction restriction)
    {
        setModel(restriction);
    }

    public SimpleTypeRestriction getRestrictionModel()
    {
        // Returns null when the model found is a union or list, or when no model exists.
        TypeDefinition typedef = getModel();
        if (typedef instanceof SimpleTypeRestriction)
            return ((SimpleTypeRestriction) typedef);

        return null;
    }

    public boolean hasRestriction()
    {
        // Counts restriction children directly, without the union or list precedence used by
        // getModel.
        return countChildren(SimpleTypeRestriction.QUALIFIED_NAME) > 0;
    }

}
