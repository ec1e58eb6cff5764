package xsd.model;

import java.util.Iterator;

/**
 * Overloads of getGroup differ by argument: a boolean controls creation, an int selects by
 * position among group declarations, and a String selects by the name attribute.
 */
public interface GroupDeclContainer {

  /**
   * Get group declaration component. If forceNew is <code>true</code>, a new
   * group is forcefully created if one did not exist, if forceNew is
   * <code>false</code>, nothing is done and <code>null</code> is returned.
   *
   * @param forceNew   <code>true</code> if a new group should be returned if
   *               it is not found, <code>false</code> otherwise.
   * @return the group component, depending on forceNew.
   */
  GroupDecl getGroup(boolean forceNew);

  /**
   * Returns a group declaration and creates one if none exists; GroupDeclContainerImpl forwards it
   * to getGroup(true).
   */
  GroupDecl getGroup();

  /**
   * Add given group declaration to this container.
   *
   * @param groupDecl the group declaration to add to this container.
   */
  void addGroup(GroupDecl groupDecl);

  /**
   * Remove given group declaration from this container.
   *
   * @param groupDecl the group declaration to remove.
   */
  void removeGroup(GroupDecl groupDecl);

  /**
   * Get index of given group declaration, if it exists in this container,
   * <code>-1</code> otherwise.
   *
   * @param groupDecl the group declaration
   * @return index of found group declaration, -1 if not found.
   */
  int indexOfGroup(GroupDecl groupDecl);

  /**
   * Get the count of group declarations in this container.
   *
   * @return count of group declarations.
   */
  int countGroups();

  /**
   * Get group declaration at a given index position within this container.
   *
   * @param index the group declaration index position.
   * @return the group declaration at the specified position.
   */
  GroupDecl getGroup(int index);

  /**
   * Get the group with the given name in the container.
   *
   * @param name the name of the group to locate.
   * @return a group found by the specified string name.
   */
  GroupDecl getGroup(String name);

  /**
   * Get an iterator over the group declaration components contained in this
   * container.
   *
   * @return iterator over group declarations.
   */
  Iterator groupIterator();
}
