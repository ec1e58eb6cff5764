/*
 * Holds the shared parts of an identity constraint element: a name attribute, at most one selector
 * child and any number of field children. createSelector enforces the single-selector rule by
 * throwing when a selector exists, so replacing a selector requires removeSelector first.
 */
package xsd.model;

import java.util.Iterator;

import app.xml.element.XmlElement;

/**
 * Base class for identity constraints, holding a name, a selector and
 * fields.
 */
public abstract class IdentityConstraint extends NamespacedElement {

  protected static final String NAME_ATTR = "name";

  IdentityConstraint(XmlElement e) {
    super(e);
  }

  public void setName(String value) {
    getNode().setAttribute2(NAME_ATTR, value);
  }

  public String getName() {
    return getNode().getAttribute(NAME_ATTR);
  }

  public boolean hasName() {
    return getNode().hasAttribute2(NAME_ATTR);
  }

  public SelectorElement createSelector() {
    if (hasSelector()) {
      throw new UnsupportedOperationException("Only allow one Selector in Identity Constraint");
    }
    // Reached only when countChildren finds no selector child.
    return (SelectorElement)createChild(SelectorElement.QUALIFIED_NAME);
  }

  public boolean hasSelector() {
    return countChildren(SelectorElement.QUALIFIED_NAME) > 0;
  }

  public SelectorElement getSelector() {
    return (SelectorElement)getChild(SelectorElement.QUALIFIED_NAME, 0);
  }

  public boolean removeSelector() {
    // Removes only the selector at index 0 and reports whether one was found.
    SelectorElement sel = getSelector();
    if (sel != null) {
      removeChild(sel);
    }
    return sel != null;
  }

  public IdentityField createField() {
    // Same as calling getOrAddField(true).
    return getOrAddField(true);
  }

  public IdentityField getOrAddField(boolean absolve) {
    return (IdentityField)createChild(IdentityField.QNAME, absolve);
  }

  public void addField(IdentityField field) {
    addChild((SchemaComponent)field);
  }

  public void removeField(IdentityField field) {
    removeChild((SchemaComponent)field);
  }

  public int indexOfField(IdentityField field) {
    return indexOfChild(IdentityField.QNAME, field);
  }

  public int countFields() {
    return countChildren(IdentityField.QNAME);
  }

  public IdentityField getFieldAt(int index) {
    return (IdentityField)getChild(IdentityField.QNAME, index);
  }

  public Iterator fieldIterator() {
    return getChildren(IdentityField.QNAME).iterator();
  }
}
