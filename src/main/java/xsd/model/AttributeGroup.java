/*
 * Wraps an attributeGroup element, storing its name and ref as attributes and holding nested
 * attribute declarations and attribute-group references as child elements. All container calls are
 * forwarded to an AttributeContainerImpl built over this same node, so the group's children and
 * the container's view of them are one and the same. Because the type both is an attribute group
 * and implements AttributeContainer, groups can hold further groups.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

public class AttributeGroup extends NamespacedElement implements AttributeContainer
{
    static final String ATTRIBUTE_GROUP_TAG = "attributeGroup";
    public static String ATTRIBUTE_GROUP_QNAME = defaultPrefix + ATTRIBUTE_GROUP_TAG;
    // attributes
    protected static final String NAME_ATTR = "name";
    /**
     * The name and ref keys are separate; the container's by-name lookup compares only the name
     * value.
     */
    protected static final String REF_ATTR = "ref";
    // child container
    private AttributeContainer attributeContainer;

    /**
     * The delegate is built from the same node passed to super, so both views act on one element.
     */
    AttributeGroup(XmlElement node)
    {
        super(node);
        // create child container
        attributeContainer = new AttributeContainerImpl(node);
    }

    /**
     * Sets the name of this attribute group.
     */
    public void setName(String name)
    {
        // The container's by-name lookups in a parent read this value back through getName.
        getNode().setAttribute2(NAME_ATTR, name);
    }

    /**
     * Returns the name of this attribute group.
     */
    public String getName()
    {
        return getNode().getAttribute(NAME_ATTR);
    }

    /**
     * Sets the reference name of this attribute group usage.
     */
    public void setRef(String ref)
    {
        // Stored independently of the name attribute; setting one does not touch the other.
        getNode().setAttribute2(REF_ATTR, ref);
    }

    /**
     * Returns the reference name of this attribute group usage.
     */
    public String getRef()
    {
        return getNode().getAttribute(REF_ATTR);
    }

    // implements AttributeContainer

    @Override
    public AttributeDecl getAttribute()
    {
        // Forwards to the container, which calls getOrAddAttribute with create set to true.
        return attributeContainer.getAttribute();
    }

    @Override
    public AttributeDecl getOrAddAttribute(boolean create)
    {
        return attributeContainer.getOrAddAttribute(create);
    }

    @Override
    public void addAttribute(AttributeDecl value)
    {
        attributeContainer.addAttribute(value);
    }

    @Override
    public void removeAttribute(AttributeDecl value)
    {
        // Removal goes through the container's removeChild on this same node.
        attributeContainer.removeAttribute(value);
    }

    @Override
    public int indexOfAttribute(AttributeDecl value)
    {
        return attributeContainer.indexOfAttribute(value);
    }

    @Override
    public int countAttributes()
    {
        return attributeContainer.countAttributes();
    }

    @Override
    public AttributeDecl getAttributeAt(int i)
    {
        return attributeContainer.getAttributeAt(i);
    }

    @Override
    public AttributeDecl getAttributeByName(String name)
    {
        // Returns the first nested declaration whose name matches, or null; a null name throws
        // NullPointerException.
        return attributeContainer.getAttributeByName(name);
    }

    @Override
    public Iterator iterateAttributes()
    {
        return attributeContainer.iterateAttributes();
    }

    @Override
    public AttributeGroup getAttributeGroup()
    {
        // Same get-or-add path as getAttribute, but for nested attribute-group references.
        return attributeContainer.getAttributeGroup();
    }

    @Override
    public AttributeGroup getOrAddAttributeGroup(boolean create)
    {
        return attributeContainer.getOrAddAttributeGroup(create);
    }

    @Override
    public void addAttributeGroup(AttributeGroup value)
    {
        attributeContainer.addAttributeGroup(value);
    }

    @Override
    public void removeAttributeGroup(AttributeGroup value)
    {
        attributeContainer.removeAttributeGroup(value);
    }

    @Override
    public int indexOfAttributeGroup(AttributeGroup value)
    {
        return attributeContainer.indexOfAttributeGroup(value);
    }

    @Override
    public int countAttributeGroups()
    {
        return attributeContainer.countAttributeGroups();
    }

    @Override
    public AttributeGroup getAttributeGroupAt(int i)
    {
        return attributeContainer.getAttributeGroupAt(i);
    }

    @Override
    public AttributeGroup getAttributeGroupByName(String name)
    {
        // First nested group with a matching name attribute, or null.
        return attributeContainer.getAttributeGroupByName(name);
    }

    @Override
    public Iterator iterateAttributeGroups()
    {
        return attributeContainer.iterateAttributeGroups();
    }
}
