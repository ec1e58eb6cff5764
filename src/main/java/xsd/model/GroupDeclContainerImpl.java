/*
 * Manages the group declaration children of a schema component. Each operation delegates to the
 * SchemaComponent child helpers keyed by GroupDecl.QNAME, with a linear lookup by name on top.
 */
package xsd.model;

import java.util.Iterator;

import app.xml.element.XmlElement;

class GroupDeclContainerImpl extends SchemaComponent implements GroupDeclContainer {

  GroupDeclContainerImpl(XmlElement xe) {
    super(xe);
  }

  @Override
  public GroupDecl getGroup() {
    // The no-argument form always passes true to getGroup(boolean).
    return getGroup(true);
  }

  @Override
  public GroupDecl getGroup(boolean force) {
    return (GroupDecl) createChild(GroupDecl.QNAME, force);
  }

  @Override
  public void addGroup(GroupDecl d) {
    addChild((SchemaComponent)d);
  }

  @Override
  public void removeGroup(GroupDecl d) {
    removeChild((SchemaComponent)d);
  }

  @Override
  public int indexOfGroup(GroupDecl d) {
    // The index counts only the GroupDecl.QNAME children, not all children.
    return indexOfChild(GroupDecl.QNAME, d);
  }

  @Override
  public int countGroups() {
    return countChildren(GroupDecl.QNAME);
  }

  /**
   * Get specified group declaration component. The declaration at the
   * specified index is returned.
   *
   * @param index the index of the group declaration.
   * @return the specified group declaration.
   */
  @Override
  public GroupDecl getGroup(int index) {
    return (GroupDecl) getChild(GroupDecl.QNAME, index);
  }

  @Override
  public GroupDecl getGroup(String name) {
    GroupDecl result = null;
    // Returns the first group whose name attribute equals name. Groups without a name never match,
    // and a null name throws NullPointerException.
    for (Iterator iterator = groupIterator(); iterator.hasNext();) {
      GroupDecl i = (GroupDecl) iterator.next();
      if (name.equals(i.getName())) {
        result = i;
        break;
      }
    }
    return result;
  }

  @Override
  public Iterator groupIterator() {
    return getChildren(GroupDecl.QNAME).iterator();
  }
}
