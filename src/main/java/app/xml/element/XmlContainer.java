/*
 * Declares the operations for reading, counting, creating, adding and removing an element's direct
 * child elements, in two groups: one over all element children and one limited to children with a
 * given name. Lookups take a zero-based index, and removals hand back what was removed.
 */
package app.xml.element;

import java.util.Iterator;

public interface XmlContainer {

  // ******************************************************************************************************************
  // API
  //
  // Access XML Document Element's Child Element(s)
  //
  // ******************************************************************************************************************


  // *******************************************************************
  //
  // Iterate XML Element(s)
  //
  // *******************************************************************

  Iterator childIterator();

  boolean hasChildren();

  Iterator removeAllChildren();

  XmlElement removeChild3(XmlElement node);

  XmlElement removeChild2(int index);

  XmlElement getChild(int index);

  /**
   * In XmlElement, append decides whether the new element is attached at once; with false the
   * caller gets an unattached element that addChild can attach later.
   */
  XmlElement createChild(String name, boolean append);

  XmlElement appendChild2(String name);

  void addChild(XmlElement element);

  int getChildCount();


  // *******************************************************************
  //
  // Iterate XML Element(s) Filtered By Name
  //
  // *******************************************************************

  boolean hasChildren(String name);

  Iterator removeChildren(String name);

  XmlElement removeChild4(String name, int index);

  XmlElement getChild(String name, int index);

  Iterator childIterator(String name);

  int getChildCount(String name);
}
