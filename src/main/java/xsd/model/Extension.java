/*
 * Wraps an extension element whose base name and content model come from Derivation. Attribute
 * declarations and attribute-group references are managed by an AttributeContainerImpl built over
 * the same node. Every AttributeContainer call is forwarded unchanged, so the model child and the
 * attribute children all sit under this one extension element.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

/**
 * This schema component represents the Schema container class for Extension
 * constructs.
 */
public class Extension extends Derivation implements AttributeContainer
{
    static final String EXTENSION_TAG = "extension";
    public static String EXTENSION_QNAME = defaultPrefix + EXTENSION_TAG;
    // child container
    private AttributeContainer attributeContainer;

    /**
     * The delegate receives the same node as super, so the derivation view and the attribute view
     * stay on one element.
     */
    Extension(XmlElement node)
    {
        super(node);
        /* create child container */
        attributeContainer = new AttributeContainerImpl(node);
    }

    // implements AttributeContainer

    @Override
    public AttributeDecl getAttribute()
    {
        // The container passes create as true here, so this acts as getOrAddAttribute(true).
        return attributeContainer.getAttribute();
    }

    @Override
    public AttributeDecl getOrAddAttribute(boolean create)
    {
        return attributeContainer.getOrAddAttribute(create);
    }

    @Override
    public void addAttribute(AttributeDecl attributeDecl)
    {
        // The container passes only the component to addChild and removeChild, with no tag.
        attributeContainer.addAttribute(attributeDecl);
    }

    @Override
    public void removeAttribute(AttributeDecl attributeDecl)
    {
        attributeContainer.removeAttribute(attributeDecl);
    }

    @Override
    public int indexOfAttribute(AttributeDecl attributeDecl)
    {
        return attributeContainer.indexOfAttribute(attributeDecl);
    }

    @Override
    public int countAttributes()
    {
        return attributeContainer.countAttributes();
    }

    @Override
    public AttributeDecl getAttributeAt(int index)
    {
        // The index is passed to getChild together with the attribute tag.
        return attributeContainer.getAttributeAt(index);
    }

    @Override
    public AttributeDecl getAttributeByName(String name)
    {
        // First declaration whose name equals the argument, or null; a null argument throws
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
        // Same get-or-add path as getAttribute, applied to attribute-group references.
        return attributeContainer.getAttributeGroup();
    }

    @Override
    public AttributeGroup getOrAddAttributeGroup(boolean create)
    {
        return attributeContainer.getOrAddAttributeGroup(create);
    }

    @Override
    public void addAttributeGroup(AttributeGroup attributeGroup)
    {
        attributeContainer.addAttributeGroup(attributeGroup);
    }

    @Override
    public void removeAttributeGroup(AttributeGroup attributeGroup)
    {
        attributeContainer.removeAttributeGroup(attributeGroup);
    }

    @Override
    public int indexOfAttributeGroup(AttributeGroup attributeGroup)
    {
        return attributeContainer.indexOfAttributeGroup(attributeGroup);
    }

    @Override
    public int countAttributeGroups()
    {
        return attributeContainer.countAttributeGroups();
    }

    @Override
    public AttributeGroup getAttributeGroupAt(int index)
    {
        return attributeContainer.getAttributeGroupAt(index);
    }

    @Override
    public AttributeGroup getAttributeGroupByName(String name)
    {
        // First referenced group whose name attribute matches, or null; groups set only through
        // setRef do not match.
        return attributeContainer.getAttributeGroupByName(name);
    }

    @Override
    public Iterator iterateAttributeGroups()
    {
        return attributeContainer.iterateAttributeGroups();
    }
}
