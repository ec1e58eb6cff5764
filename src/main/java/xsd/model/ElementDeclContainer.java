package xsd.model;

import java.util.Iterator;

/**
 * Interface for types which may containing element declarations.
 */
public interface ElementDeclContainer {

  /**
   * Returns an element declaration and creates one if none exists; ElementDeclContainerImpl
   * forwards it to getElement(true). The overloads differ by argument: a boolean controls
   * creation, an int selects by position among declarations, and a String selects by the name
   * attribute.
   */
  ElementDecl getElement();
  
  /**
   * Get element declaration component. If force is <code>true</code>, a new
   * element is forcefully created if one did not exist, if force is
   * <code>false</code>, nothing is done and <code>null</code> is returned.
   *
   * @param forceNew   <code>true</code> if a new element should be returned if
   *               it is not found, <code>false</code> otherwise.
   * @return the element component, depending on force.
   */
  ElementDecl getElement(boolean forceNew);

  /**
   * Add given element declaration to this container.
   *
   * @param elementDecl the element declaration to add to this container.
   */
  void addElement(ElementDecl elementDecl);

  /**
   * Remove given element declaration from this container.
   *
   * @param elementDecl the element declaration to remove.
   */
  void removeElement(ElementDecl elementDecl);

  /**
   * Get index of given element declaration, if it exists in this container,
   * <code>-1</code> otherwise.
   *
   * @param elementDecl the element declaration
   * @return index of found element declaration, -1 if not found.
   */
  int indexOfElement(ElementDecl elementDecl);

  /**
   * Get the count of element declarations in this container.
   *
   * @return count of element declarations.
   */
  int countElements();

  /**
   * Get element declaration at a given index position within this container.
   *
   * @param index the element declaration index position.
   * @return the element declaration at the specified position.
   */
  ElementDecl getElement(int index);

  /**
   * Get the element with the given name in the container.
   *
   * @param name the name of the element to locate.
   * @return an element found by the specified string name.
   */
  ElementDecl getElement(String name);
  
  /**
   * Get an iterator over the element declaration components contained in this
   * container.
   *
   * @return iterator over element declarations.
   */
  Iterator elementIterator();
}
