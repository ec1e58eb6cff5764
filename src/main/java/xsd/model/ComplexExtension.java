/*
 * Models an XML Schema extension element inside a derivation. It takes the base attribute handling
 * from ContentDerivation and supplies the AttributeContainer interface by forwarding each call to
 * an AttributeContainerImpl built on the same XmlElement. Attribute declarations and attribute
 * groups are read and changed only through that delegate, so this wrapper keeps no attribute state
 * beyond the reference. SimpleContentElement finds instances by QUALIFIED_NAME.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

public class ComplexExtension extends ContentDerivation
  implements AttributeContainer {
  // Elements
  static final String LOCAL_NAME = "extension";
  /**
   * Not final: SchemaElement.applyPrefix reassigns it to the new prefix plus LOCAL_NAME, so code
   * must read this field at lookup time rather than keep a copy.
   */
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // //////////////////////////////////////////////////////////////////////
  // Composition
  // //////////////////////////////////////////////////////////////////////
  private AttributeContainer attributes;

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  ComplexExtension(XmlElement node) {
    super(node);
    // The delegate gets the same node as the superclass, so attribute operations and
    // getBase/setBase act on one XML element. It must be set here because every AttributeContainer
    // method below dereferences it.
    attributes = new AttributeContainerImpl(node);
  }

  // //////////////////////////////////////////////////////////////////////
  // Containment Methods
  // //////////////////////////////////////////////////////////////////////
  @Override
  public AttributeDecl getAttribute() {
    // Each method forwards unchanged to the delegate, so results, nulls and exceptions are
    // whatever AttributeContainerImpl produces.
    return attributes.getAttribute();
  }

  @Override
  public AttributeDecl getOrAddAttribute(boolean autoadd) {
    return attributes.getOrAddAttribute(autoadd);
  }

  @Override
  public void addAttribute(AttributeDecl attr) {
    attributes.addAttribute(attr);
  }

  @Override
  public void removeAttribute(AttributeDecl attr) {
    attributes.removeAttribute(attr);
  }

  @Override
  public int indexOfAttribute(AttributeDecl attr) {
    return attributes.indexOfAttribute(attr);
  }

  @Override
  public int countAttributes() {
    return attributes.countAttributes();
  }

  @Override
  public AttributeDecl getAttributeAt(int index) {
    return attributes.getAttributeAt(index);
  }

  /**
   * Find an attribute by a reference, using the attribute container.
   * @param ref A String object containing <i>all</i> of the reference (includes any namespace prefixes
   * @return The requested AttributeDecl
   */
  @Override
  public AttributeDecl getAttributeByName(String ref) {
    return attributes.getAttributeByName(ref);
  }

  @Override
  public Iterator iterateAttributes() {
    return attributes.iterateAttributes();
  }

  // //////////////////////////////////////////////////////////////////////
  // AttributeGroup
  @Override
  public AttributeGroup getAttributeGroup() {
    // Attribute groups go through the same delegate as single attributes, on the same node.
    return attributes.getAttributeGroup();
  }

  @Override
  public AttributeGroup getOrAddAttributeGroup(boolean autoadd) {
    return attributes.getOrAddAttributeGroup(autoadd);
  }

  @Override
  public void addAttributeGroup(AttributeGroup group) {
    attributes.addAttributeGroup(group);
  }

  @Override
  public void removeAttributeGroup(AttributeGroup group) {
    attributes.removeAttributeGroup(group);
  }

  @Override
  public int indexOfAttributeGroup(AttributeGroup group) {
    return attributes.indexOfAttributeGroup(group);
  }

  @Override
  public int countAttributeGroups() {
    return attributes.countAttributeGroups();
  }

  @Override
  public AttributeGroup getAttributeGroupAt(int index) {
    return attributes.getAttributeGroupAt(index);
  }

  @Override
  public AttributeGroup getAttributeGroupByName(String ref) {
    return attributes.getAttributeGroupByName(ref);
  }

  @Override
  public Iterator iterateAttributeGroups() {
    return attributes.iterateAttributeGroups();
  }
}
