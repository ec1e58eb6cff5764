/*
 * Manages the element declaration children of a schema component. Each operation delegates to the
 * SchemaComponent child helpers keyed by ElementDecl.QNAME, with a linear lookup by name on top.
 */
package xsd.model;

import java.util.Iterator;

import app.xml.element.XmlElement;

class ElementDeclContainerImpl extends SchemaComponent implements ElementDeclContainer {

  ElementDeclContainerImpl(XmlElement xe) {
    super(xe);
  }

  @Override
  public ElementDecl getElement() {
    // The no-argument form always passes true to getElement(boolean).
    return getElement(true);
  }

  @Override
  public ElementDecl getElement(boolean signal) {
    return (ElementDecl) createChild(ElementDecl.QNAME, signal);
  }

  @Override
  public void addElement(ElementDecl d) {
    addChild((SchemaComponent)d);
  }

  @Override
  public void removeElement(ElementDecl d) {
    removeChild((SchemaComponent)d);
  }

  @Override
  public int indexOfElement(ElementDecl d) {
    // The index counts only the ElementDecl.QNAME children, not all children.
    return indexOfChild(ElementDecl.QNAME, d);
  }

  @Override
  public int countElements() {
    return countChildren(ElementDecl.QNAME);
  }

  /**
   * Get specified element declaration component. The declaration at the
   * specified index is returned.
   *
   * @param index the index of the element declaration.
   * @return the specified element declaration.
   */
  @Override
  public ElementDecl getElement(int index) {
    return (ElementDecl) getChild(ElementDecl.QNAME, index);
  }

  @Override
  public ElementDecl getElement(String name) {
    ElementDecl result = null;
    // Linear scan that returns the first declaration whose name attribute equals name.
    // Declarations without a name are skipped, and a null argument throws NullPointerException.
    for (Iterator iterator = elementIterator(); iterator.hasNext();) {
      ElementDecl i = (ElementDecl) iterator.next();
      if (name.equals(i.getName())) {
        result = i;
        break;
      }
    }
    return result;
  }

  @Override
  public Iterator elementIterator() {
    return getChildren(ElementDecl.QNAME).iterator();
  }
}
