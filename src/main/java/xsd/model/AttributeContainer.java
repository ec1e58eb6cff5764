/*
 * Declares operations on the attribute declarations and attribute-group references held under one
 * node. Each kind has get, get-or-add, add, remove, index, count, positional and by-name lookup,
 * and iteration.
 */
package xsd.model;

import java.util.Iterator;

public interface AttributeContainer
{
    public AttributeDecl getAttribute();

    public AttributeDecl getOrAddAttribute(boolean create);

    public void addAttribute(AttributeDecl value);

    public void removeAttribute(AttributeDecl value);

    public int indexOfAttribute(AttributeDecl value);

    public int countAttributes();

    public AttributeDecl getAttributeAt(int i);

    /**
     * In AttributeContainerImpl the by-name lookups return the first child whose name matches, or
     * null when none does.
     */
    public AttributeDecl getAttributeByName(String name);

    public Iterator iterateAttributes();

    public AttributeGroup getAttributeGroup();

    public AttributeGroup getOrAddAttributeGroup(boolean create);

    public void addAttributeGroup(AttributeGroup value);

    public void removeAttributeGroup(AttributeGroup value);

    public int indexOfAttributeGroup(AttributeGroup value);

    public int countAttributeGroups();

    public AttributeGroup getAttributeGroupAt(int i);

    public AttributeGroup getAttributeGroupByName(String name);

    public Iterator iterateAttributeGroups();
}
