/*
 * Implements AttributeContainer over one node using SchemaComponent's child helpers. Attribute
 * declarations are keyed by AttributeDecl.ATTRIBUTE_QNAME and attribute-group references by
 * AttributeGroup.ATTRIBUTE_GROUP_QNAME. AttributeGroup and Extension each build one over their own
 * node and forward every container call to it, so the children it manages are the children of that
 * owning element.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

class AttributeContainerImpl extends SchemaComponent implements AttributeContainer
{
    AttributeContainerImpl(XmlElement node)
    {
        super(node);
    }

    /**
     * Passes create as true, so this getter goes through createChild the same way
     * getOrAddAttribute(true) does.
     */
    @Override
    public AttributeDecl getAttribute()
    {
        return getOrAddAttribute(true);
    }

    @Override
    public AttributeDecl getOrAddAttribute(boolean create)
    {
        return (AttributeDecl) createChild(AttributeDecl.ATTRIBUTE_QNAME, create);
    }

    @Override
    public void addAttribute(AttributeDecl value)
    {
        // Unlike the lookups, add and remove pass no tag, only the component itself.
        addChild(value);
    }

    @Override
    public void removeAttribute(AttributeDecl value)
    {
        removeChild(value);
    }

    @Override
    public int indexOfAttribute(AttributeDecl value)
    {
        return indexOfChild(AttributeDecl.ATTRIBUTE_QNAME, value);
    }

    @Override
    public int countAttributes()
    {
        return countChildren(AttributeDecl.ATTRIBUTE_QNAME);
    }

    @Override
    public AttributeDecl getAttributeAt(int i)
    {
        return (AttributeDecl) (getChild(AttributeDecl.ATTRIBUTE_QNAME, i));
    }

    @Override
    public AttributeDecl getAttributeByName(String name)
    {
        AttributeDecl value = null;
        // Linear scan, in iteration order, over the children returned for the attribute tag;
        // attribute-group children are not visited here.
        for (Iterator i = iterateAttributes(); i.hasNext(); )
        {
            AttributeDecl schild = (AttributeDecl) (i.next());
            // equals is called on the argument, so a null name throws NullPointerException, while
            // a declaration whose getName returns null simply fails to match.
            if (name.equals(schild.getName()))
            {
                value = schild;
                // Stopping at the first hit means that with duplicates, e.g. names a, b, a, a
                // search for a returns the first declaration.
                break;
            }
        }
        // Null means no attribute child carries this name.
        return (value);
    }

    @Override
    public Iterator iterateAttributes()
    {
        return (getChildren(AttributeDecl.ATTRIBUTE_QNAME).iterator());
    }

    @Override
    public AttributeGroup getAttributeGroup()
    {
        return getOrAddAttributeGroup(true);
    }

    @Override
    public AttributeGroup getOrAddAttributeGroup(boolean create)
    {
        return (AttributeGroup) createChild(AttributeGroup.ATTRIBUTE_GROUP_QNAME, create);
    }

    @Override
    public void addAttributeGroup(AttributeGroup value)
    {
        addChild(value);
    }

    @Override
    public void removeAttributeGroup(AttributeGroup value)
    {
        removeChild(value);
    }

    @Override
    public int indexOfAttributeGroup(AttributeGroup value)
    {
        return indexOfChild(AttributeGroup.ATTRIBUTE_GROUP_QNAME, value);
    }

    @Override
    public int countAttributeGroups()
    {
        return countChildren(AttributeGroup.ATTRIBUTE_GROUP_QNAME);
    }

    @Override
    public AttributeGroup getAttributeGroupAt(int i)
    {
        return (AttributeGroup) (getChild(AttributeGroup.ATTRIBUTE_GROUP_QNAME, i));
    }

    @Override
    public AttributeGroup getAttributeGroupByName(String name)
    {
        AttributeGroup value = null;
        // Same first-match scan as getAttributeByName, applied to attribute-group children; it
        // compares getName, so a group set up only with setRef does not match by its ref value.
        for (Iterator i = iterateAttributeGroups(); i.hasNext(); )
        {
            AttributeGroup schild = (AttributeGroup) (i.next());
            if (name.equals(schild.getName()))
            {
                value = schild;
                break;
            }
        }
        return (value);
    }

    @Override
    public Iterator iterateAttributeGroups()
    {
        return (getChildren(AttributeGroup.ATTRIBUTE_GROUP_QNAME).iterator());
    }
}
