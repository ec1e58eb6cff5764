package app.xml.element;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The base class for the DOM wrapper classes. Provides the means for client
 * code to utilize the DOM without having to interact with the DOM interfaces.
 * The functions supported by DOM Node are supported by this class, and the
 * result are always wrapped before they are returned.
 * <p/>
 * This class is not meant to be instantiated directly, rather to be used as a
 * return value for functions that fetch or create nodes. This class provides
 * visibility to the underlying DOM node via the {@link #getNode} method.
 *
 * @see XmlElement
 * @see TextNode
 * @see CommentNode
 */
public abstract class DomNode implements NodeType {

  /**
   * The wrapped DOM node, fixed at construction. Equality between wrappers compares only this
   * node, so several wrapper objects may stand for the same node.
   */
  private final Node node;

  /**
   * Construct a <code>DomNode</code> with the provided DOM node. The
   * provided node should represent the node that should be accessible via
   * this one. Here are some rules of thumb:
   * <ul>
   * <li>when <code>getNodeType() == Node.DOCUMENT_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.Document Document}.
   * <li>when <code>getNodeType() == Node.ELEMENT_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.Element Element}.
   * <li>when <code>getNodeType() == Node.ATTRIBUTE_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.Attr Attr}.
   * <li>when <code>getNodeType() == Node.TEXT_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.Text Text}.
   * <li>when <code>getNodeType() == Node.CDATA_SECTION_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.CDATASection CDATASection}.
   * <li>when <code>getNodeType() == Node.ENTITY_REFERENCE_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.EntityReference EntityReference}.
   * <li>when <code>getNodeType() == Node.ENTITY_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.Entity Entity}.
   * <li>when <code>getNodeType() == Node.PROCESSING_INSTRUCTION_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.ProcessingInstruction ProcessingInstruction}.
   * <li>when <code>getNodeType() == Node.COMMENT_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.Comment Comment}.
   * <li>when <code>getNodeType() == Node.DOCUMENT_FRAGMENT_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.DocumentFragment DocumentFragment}.
   * <li>when <code>getNodeType() == Node.NOTATION_NODE</code>...
   * Should be an instance of {@link org.w3c.dom.Notation Notation}.
   * </ul>
   * The <code>DomNode</code> hierarchy is incomplete, with only
   * <code>Element</code>, <code>Text</code> and <code>Comment</code> variants
   * currently implemented.
   * <p/>
   * Clients will usually obtain instances through {@link #wrap}.
   *
   * @param node the node to wrap.
   * @see XmlElement
   * @see TextNode
   * @see #wrap
   */
  protected DomNode(Node node) {
    // No null check is made. The wrap factory never passes null, because it returns null before
    // constructing anything.
    this.node = node;
  }

  /**
   * Package-private so that only wrappers in this package can reach the raw DOM node. Subclasses
   * cast it to their own DOM interface.
   */
  Node getNode() {
    return node;
  }

  /**
   * Get a wrapper for the document owning this node. The wrapper carries
   * the dirty state of this node.
   *
   * @return the document for this node.
   * @see Node#getOwnerDocument
   */
  public DocumentWrapper ownerDocument() {
    // A new wrapper is built on every call. It receives a copy of this node's dirty flag; later
    // changes to the wrapper's flag are not written back to this node.
    DocumentWrapper doc = new DocumentWrapper(getNode().getOwnerDocument());
    doc.setDirty(dirty);
    return doc;
  }

  /**
   * Get the DOM node type of this node.
   *
   * @return the type of the underlying DOM node.
   * @see Node#getNodeType
   */
  public short getNodeType2() {
    return getNode().getNodeType();
  }

  /**
   * Get the name of the current node.
   *
   * @return the name for the current node.
   * @see Node#getNodeName
   */
  public String getNodeName2() {
    return getNode().getNodeName();
  }

  public String getNodeName() {
    return getNodeName2();
  }

  /**
   * Retrieve the parent of this node.
   *
   * @return the node for the parent of this node, or <code>null</code> if no
   *         parent exists.
   * @see Node#getParentNode
   */
  public DomNode getParent() {
    Node parent = getNode().getParentNode();
    // The parent is wrapped like any other node. A Document parent is not an element, text or
    // comment node, so wrap returns null for it. The root element therefore reports no parent.
    return (parent == null ? null : wrap(parent));
  }

  /**
   * Tests if there are children present in this element node.
   *
   * @return <code>true</code> if child elements are present;
   *         <code>false</code> otherwise.
   * @see Node#hasChildNodes
   */
  public boolean hasChildNodes2() {
    return getNode().hasChildNodes();
  }

  /**
   * Retrieve the first child for the current element node.
   *
   * @return the first children of this node, or <code>null</code> if no
   *         children exist.
   * @see Node#getFirstChild
   */
  public DomNode getFirstChild2() {
    // Null means either that there are no children or that the first child is of a type wrap does
    // not support, such as a CDATA section or a processing instruction.
    return wrap(getNode().getFirstChild());
  }

  /**
   * Retrieve the last child of this element node.
   *
   * @return the last child of this node, or <code>null</code> if no children
   *         exist.
   * @see Node#getLastChild
   */
  public DomNode getLastChild2() {
    return wrap(getNode().getLastChild());
  }

  /**
   * Returns whether this node has any children of the specified type.
   *
   * @param nodeType the node type to test for ({@link #ELEMENT_NODE},
   *                 {@link #TEXT_NODE}, etc.
   * @return <code>true</code> if this node has any children of the
   *         specified type, <code>false</code> otherwise.
   * @see Node#hasChildNodes
   * @see #childrenOfType
   */
  public boolean hasChildOfType(short nodeType) {
    // Compares raw DOM node types, so this works for types that wrap does not support. The loop
    // stops at the first match.
    boolean hasType = false;
    NodeList children = getNode().getChildNodes();
    int len = children.getLength();
    for (int i = 0; i < len; i++) {
      if (children.item(i).getNodeType() == nodeType) {
        hasType = true;
        break;
      }
    }
    return hasType;
  }

  /**
   * Locates the index of the given DOMNode among the children of this
   * node.
   *
   * @param node the node to locate.
   * @return the index of the node among the children, or <code>-1</code> if
   *         the desired node is not a child node of this element.
   */
  public int indexOfChild(DomNode node) {
    // The node argument must be non-null. Matching uses reference identity on the unwrapped DOM
    // nodes, not equals(). The index counts children of every type, which matches getChild2
    // positions.
    int index = -1;
    Node n = node.getNode();
    NodeList children = getNode().getChildNodes();
    int len = children.getLength();
    for (int i = 0; i < len; i++) {
      if (children.item(i) == n) {
        index = i;
        break;
      }
    }
    return index;
  }

  //
  // Child Manipulation
  //

  /**
   * Factory method to create an appropriate <code>DomNode</code> for a given
   * XML {@link Node}. Here are the possible types and their return values.
   * <ul>
   * <li>when <code>getNodeType() == Node.ELEMENT_NODE</code>,
   * an {@link XmlElement} will be returned.
   * <li>when <code>getNodeType() == Node.TEXT_NODE</code>,
   * an {@link TextNode} will be returned.
   * <li>when <code>getNodeType() == Node.COMMENT_NODE</code>,
   * an {@link CommentNode} will be returned.
   * <li>Other node types are not currently supported, returning a
   * <code>null</code> value for the DomNode. It is suggested that
   * non-supported types are unwrapped and dealt with directly.
   * </ul>
   *
   * @param node the DOM node to be wrapped.
   * @return an equivalent <code>DomNode</code> for the provided DOM Node,
   *         or <code>null</code> if no node was given.
   */
  static DomNode wrap(Node node) {
    // Null in gives null out, so DOM accessors that may return null can be passed straight in.
    if (node == null) {
      return null;
    }
    // Any type without a case leaves this null, so callers of wrap must expect null for a non-null
    // node.
    DomNode n = null;
    switch(node.getNodeType()) {
    case ELEMENT_NODE:
      n = new XmlElement(node);
      break;
    case TEXT_NODE:
      n = new TextNode(node);
      break;
    case COMMENT_NODE:
      n = new CommentNode(node);
      break;
    // unsupported
    default:
      break;
    }
    return n;
  }

  /**
   * Builds a list of all the children of the element.
   *
   * @return a list containing all of the children of this element.
   */
  private Vector childList() {
    // Snapshot of the children at call time. One entry per DOM child, including null for
    // unsupported types, so list positions equal DOM child indices.
    Vector v = new Vector();
    NodeList children = getNode().getChildNodes();
    int len = children.getLength();
    for (int i = 0; i < len; i++) {
      v.addElement(wrap(children.item(i)));
    }
    return v;
  }

  /**
   * Scans all of the children elements of the element, returning an
   * iterator over all available children. Any alterations to the
   * underlying DOM will not be reflected in this iterator. In other words,
   * it operates over the state of the document at the time the
   * method was called. This method differs from
   * {@link #iterateChildrenOfType} in that it will operate over all child
   * nodes regardless of the type of the node.
   *
   * @return an iterator over the child nodes, decorated according to their
   *         node type.
   * @see Node#getChildNodes
   */
  public Iterator iterateChildren() {
    // Iterates the snapshot, so later DOM changes do not affect it. It may yield null entries.
    return childList().iterator();
  }

  /**
   * Returns an array of all the children for the element.
   *
   * @return an array of children nodes.
   * @see Node#getChildNodes
   */
  public DomNode[] getChildArray() {
    Vector p = childList();
    // The array length always equals the DOM child count. Unsupported child types appear as null
    // slots.
    return (DomNode[])(DomNode[]) p.toArray(new DomNode[p.size()]);
  }

  /**
   * Builds a list of all the child elements of this element with the
   * desired type.
   *
   * @param nodeType the type of nodes to include in the list,
   *                 ({@link #TEXT_NODE}, {@link #ELEMENT_NODE}, etc.).
   * @return a list of all the child elements of this element with the
   *         desired type.
   */
  protected Vector childrenOfType(short nodeType) {
    // Filters on the raw DOM type. If the requested type is one wrap does not support, every entry
    // is null.
    Vector v = new Vector();
    NodeList children = getNode().getChildNodes();
    int len = children.getLength();
    for (int i = 0; i < len; i++) {
      Node node = children.item(i);
      if (node.getNodeType() == nodeType) {
        v.addElement(wrap(node));
      }
    }
    return v;
  }

  /**
   * Scan all of the children elements of the element for children of the
   * given type. This method differs from {@link #iterateChildren} in that
   * it will only return appropriately typed children nodes.
   *
   * @param nodeType the type of the nodes to iterate over
   *                 ({@link #TEXT_NODE}, {@link #ELEMENT_NODE}, etc.).
   * @return iterator over all of the child nodes of the given type,
   *         decorated according to their node type.
   * @see Node#getChildNodes
   */
  public Iterator iterateChildrenOfType(short nodeType) {
    return childrenOfType(nodeType).iterator();
  }

  /**
   * Returns a count of all children nodes of this element, regardless of
   * the nodes type.
   *
   * @return a count of all children for this element.
   * @see Node#getChildNodes
   */
  public int getChildCount2() {
    // Counts all DOM children, including those that wrap turns into null.
    return getNode().getChildNodes().getLength();
  }

  /**
   * Returns a count of all children for this element for the specified
   * node type.
   *
   * @param nodeType the type of node to be counted,
   *                 ({@link #TEXT_NODE}, {@link #ELEMENT_NODE}, etc.).
   * @return a count of all (typed) children for this element.
   * @see Node#getChildNodes
   * @see #iterateChildrenOfType
   */
  public int countChildrenOfType(short nodeType) {
    // Builds and wraps the whole filtered list only to count it, so the cost is linear in the
    // number of children.
    return childrenOfType(nodeType).size();
  }

  /**
   * Returns the child element at a given index.
   *
   * @param index the index of the desired child element.
   * @return The wrapped node at the desired index, or <code>null</code>
   *         if no such element exists.
   * @see Node#getChildNodes
   */
  public DomNode getChild2(int index) {
    // Only the upper bound is checked. A negative index reaches Vector.get, which throws
    // ArrayIndexOutOfBoundsException. A valid index may still return null when the child there has
    // an unsupported type.
    Vector c = childList();
    if (index < c.size()) {
      return (DomNode) c.get(index);
    }
    return null;
  }

  /**
   * Returns the child element at a given index, of the given node type.
   *
   * @param nodeType the type of of node to be selected
   *                 ({@link #TEXT_NODE}, {@link #ELEMENT_NODE}, etc.).
   * @param index    the index of the child element for the filtered
   *                 (with given node type) children list.
   * @return the typed child element, located at the given
   *         filtered index position, or <code>null</code> if none exists.
   * @see #getChild2
   * @see #childrenOfType
   */
  public DomNode getChildOfType(short nodeType, int index) {
    Vector c = childrenOfType(nodeType);
    if (index < c.size()) {
      return (DomNode) c.get(index);
    }
    return null;
  }

  /**
   * Add a node to the end of the list of children for this node. If the
   * node was already a child of a different element, it is removed
   * from that element's list of children. Adding a node to itself is
   * ignored.
   *
   * @param child node to add to the end of the children list.
   * @see Node#appendChild
   */
  public void appendChild3(DomNode child) {
    // The child must be non-null. Because equals compares the underlying nodes, appending a node
    // to itself is skipped. Other tree errors are left to the DOM.
    if (!equals(child)) {
      getNode().appendChild(child.getNode());
    }
  }

  /**
   * Add the given node as a child of the current element, at the given
   * index.
   *
   * @param child the child to be added to the children of this element.
   * @param index the desired position for the node, in the list of currently
   *              contained children.
   * @see Node#insertBefore
   */
  public void insertChild(DomNode child, int index) {
    // The new node takes position index. With children [a, b, c], inserting x at 1 gives [a, x, b,
    // c]. An index at or beyond the child count appends.
    DomNode old = getChild2(index);
    if (old == null) { // Could not be found
      appendChild3(child);
    } else {
      getNode().insertBefore(child.getNode(), old.getNode());
    }
  }

  /**
   * Import another node into the document of this node and add it at the
   * end of the children of this node. If <code>deep</code> is
   * <code>true</code>, the whole subtree of the node is imported, otherwise
   * only the node itself (with its attributes, if it is an element).
   *
   * @param child The child node to import into this element.
   * @param deep  <code>true</code> to import the whole subtree.
   * @return the imported node.
   * @see org.w3c.dom.Document#importNode
   */
  public DomNode importChild(DomNode child, boolean deep) {
    // Always appends the imported node.
    return importChild(child, deep, true);
  }

  /**
   * Import another node into the document of this node. If
   * <code>deep</code> is <code>true</code>, the whole subtree of the node
   * is imported, otherwise only the node itself (with its attributes, if it
   * is an element).
   *
   * @param child  the child element to import into this element.
   * @param deep   <code>true</code> is the node to be imported
   *               should bring all of its children with it.
   * @param append <code>true</code> if the node should be appended
   *               onto the list of children for this node, or
   *               <code>false</code> if the node should be imported,
   *               but not appended.
   * @return the imported node.
   * @see org.w3c.dom.Document#importNode
   */
  public DomNode importChild(DomNode child, boolean deep, boolean append) {
    // importNode copies the node into this node's document and leaves the source untouched. The
    // copy has no parent until it is appended.
    Node n = ownerDocument().getDocument().importNode(child.getNode(), deep);
    DomNode dn = DomNode.wrap(n);
    if (append) {
      appendChild3(dn);
    }
    return dn;
  }

  /**
   * Remove a child node. Nothing is done for <code>null</code>.
   *
   * @param child The child node to remove.
   * @return the child node that was removed.
   * @see Node#removeChild
   * @see #removeChildAt
   */
  public DomNode removeChild5(DomNode child) {
    // A non-null child must currently be a child of this node; otherwise the DOM throws a
    // DOMException.
    if (child != null) {
      getNode().removeChild(child.getNode());
    }
    return child;
  }

  /**
   * Remove all of the children elements for this element.
   *
   * @return an iterator over the removed children nodes, decorated with
   *         their corresponding {@link DomNode} wrapper, or
   *         <code>null</code> if there were no children.
   * @see Node#removeChild
   */
  public Iterator removeAllChildren2() {
    // The snapshot is taken before removal so that the removed wrappers can be returned
    // afterwards.
    Vector v = childList();
    if (v.size() == 0) {
      // Returns null rather than an empty iterator, so callers must check for null.
      return null;
    }

    DomNode dn;
    // Each pass removes the current first child, not the snapshot entry. This works even where the
    // entry is null for an unsupported type, and it runs exactly once per original child.
    for (Iterator i = v.iterator(); i.hasNext(); ) {
      dn = (DomNode)i.next();
      getNode().removeChild(getNode().getFirstChild());
    }
    return v.iterator();
  }

  /**
   * Remove all of the children elements of a given type for this element.
   * <ul>
   * <li>An <code>Iterator</code> will be returned, containing all the
   * removed children nodes of the prescribed node type.
   * <li>If no children of the prescribed node type exist, the method will
   * return <code>null</code>
   * </ul>
   *
   * @param nodeType the node type to be removed ({@link #TEXT_NODE},
   *                 {@link #ELEMENT_NODE}, etc.).
   * @return an <code>Iterator</code> over the relevent children that
   *         were removed.
   * @see Node#removeChild
   * @see #removeAllChildren2
   * @see #iterateChildrenOfType
   */
  public Iterator removeChildrenOfType(short nodeType) {
    // Only children of the requested type are snapshotted and removed. Children of other types
    // stay in their order.
    Vector v = childrenOfType(nodeType);
    if (v.size() == 0) {
      return null;
    }

    DomNode dn;
    for (Iterator i = v.iterator(); i.hasNext(); ) {
      dn = (DomNode)i.next();
      getNode().removeChild(dn.getNode());
    }
    return v.iterator();
  }

  /**
   * Remove the child node at a given index.
   *
   * @param index the desired position for the child element, in the list
   *              of currently contained children.
   * @return the removed child node, or <code>null</code> if no such child
   *         existed.
   * @see Node#removeChild
   * @see #removeChild5
   */
  public DomNode removeChildAt(int index) {
    // An out-of-range index yields null from getChild2, so nothing is removed.
    return removeChild5(getChild2(index));
  }

  /**
   * Remove the child node at the given index, for the given node type.
   *
   * @param nodeType The type of node to select
   * @param index    the index of the child element for the filtered
   *                 (with given node type) children list.
   * @return the removed child node, or <code>null</code> if no such
   *         child existed.
   * @see Node#getNodeType
   * @see Node#removeChild
   * @see #removeChildAt
   */
  public DomNode removeChildOfType(short nodeType, int index) {
    return removeChild5(getChildOfType(nodeType, index));
  }

  /**
   * Replace a child node with another node, keeping its position among
   * the children.
   *
   * @param newChild the replacement for the child node.
   * @param oldChild the child node to replace.
   * @return the replacement node.
   * @see Node#replaceChild
   */
  public DomNode replaceChild2(DomNode newChild, DomNode oldChild) {
    // Both arguments must be non-null, and oldChild must be a child of this node. The returned
    // value is the wrapper that was passed in.
    getNode().replaceChild(newChild.getNode(), oldChild.getNode());
    return newChild;
  }

  /**
   * Construct a copy of the current node. The copy has no parent, so that
   * it can be manipulated without changing the current document.
   *
   * @param deep if <code>true</code>, recursively clone the subtree
   *             under the specified node; if <code>false</code>,
   *             clone only the node itself (and its attributes, if it is
   *             an Element).
   * @return the clone.
   * @see Node#cloneNode
   */
  public DomNode cloneNode2(boolean deep) {
    // The clone has no parent. For unsupported node types, wrap gives null.
    return DomNode.wrap(getNode().cloneNode(deep));
  }

  /**
   * Return the node following this one under the same parent.
   *
   * @return the next sibling, or <code>null</code> if there is none.
   * @see Node#getNextSibling
   */
  public DomNode getNextSibling2() {
    Node sib = getNode().getNextSibling();
    return wrap(sib);
  }

  /**
   * Remove the next sibling of this node, if this node has both a parent
   * and a next sibling.
   *
   * @return the removed sibling, or <code>null</code> if nothing was
   *         removed.
   * @see Node#getNextSibling
   * @see Node#getParentNode
   */
  public DomNode removeNextSibling() {
    Node parent = getNode().getParentNode();
    Node sib = getNode().getNextSibling();
    DomNode dn = null;
    // Both are needed because removal goes through the parent. Otherwise nothing changes and null
    // is returned.
    if (parent != null && sib != null) {
      parent.removeChild(sib);
      // The wrapper is built after removal and refers to the now detached sibling.
      dn = wrap(sib);
    }
    return dn;
  }

  /**
   * Insert the given node directly after this node under the same parent.
   *
   * @param pGiven A given XMLNode to be inserted after this node.
   * @return <code>pGiven</code>.
   * @see Node#getNextSibling
   * @see Node#getParentNode
   */
  public DomNode insertAfter(DomNode pGiven) {
    // This node must have a parent. When it is the last child, there is no reference sibling, so
    // the new node is appended instead.
    Node parent = getNode().getParentNode();
    Node sib = getNode().getNextSibling();
    if (sib != null) {
      parent.insertBefore(pGiven.getNode(), sib);
    } else {
      parent.appendChild(pGiven.getNode());
    }
    return pGiven;
  }

  /**
   * Return the node preceding this one under the same parent.
   *
   * @return the previous sibling, or <code>null</code> if there is none.
   * @see Node#getPreviousSibling
   */
  public DomNode getPreviousSibling2() {
    Node sib = getNode().getPreviousSibling();
    return wrap(sib);
  }

  /**
   * Remove the previous sibling, based on the current position.
   *
   * @return the removed sibling, or <code>null</code> if nothing was
   *         removed.
   * @see Node#getParentNode
   * @see Node#getPreviousSibling
   */
  public DomNode removePreviousSibling() {
    Node parent = getNode().getParentNode();
    DomNode node = null;
    Node sib = getNode().getPreviousSibling();
    if (parent != null && sib != null) {
      parent.removeChild(sib);
      node = wrap(sib);
    }
    return node;
  }

  /**
   * Insert the provided node directly before this node under the same
   * parent.
   *
   * @param pGiven A given XMLNode to be inserted before this node.
   * @return <code>pGiven</code>.
   * @see Node#getParentNode
   * @see Node#insertBefore
   */
  public DomNode insertBefore2(DomNode pGiven) {
    Node parent = getNode().getParentNode();
    // This node must have a parent. The new node ends up immediately before it.
    parent.insertBefore(pGiven.getNode(), getNode());
    return pGiven;
  }

  // DIRTY SUPPORT

  private boolean dirty = false;

  /**
   * Sets the dirty state of this node.
   */
  public void setDirty(boolean dirty) {
    // Only stored here. ownerDocument copies the flag into each new document wrapper.
    this.dirty = dirty;
  }

  /**
   * Returns whether this node is marked as modified.
   *
   * @return <code>true</code> if the node is dirty.
   */
  public boolean isDirty() {
    return dirty;
  }

  /**
   * Override of equals method. The equality is only checked on the
   * underlying Node reference.
   *
   * @param obj the object to check for equality.
   * @return <code>true</code> if equal otherwise <code>false</code>.
   */
  @Override
  public boolean equals(Object obj) {
    // Two wrappers are equal exactly when their underlying nodes are equal according to
    // Node.equals. Objects that are not DomNode instances, including null, are never equal.
    boolean isEqual = false;
    if (obj instanceof DomNode) {
      DomNode dn = (DomNode)obj;
      isEqual = getNode().equals(dn.getNode());
    }
    return isEqual;
  }

  public DomNode appendElement(String markup) {
    // A null reference child means append at the end.
    return insertElement(markup, null);
  }

  /**
   * Parses the markup and inserts the resulting element before the given
   * child, or appends it if no child is given.
   */
  public DomNode insertElement(String markup, DomNode before) {
    // The markup is parsed into a separate document. Its root is deep-imported before insertion,
    // because a DOM node cannot be inserted into a different document.
    DomNode child = new XmlDocumentLoader().openString(markup).getRootElement();
    child = importChild(child, true, false);
    if (before == null) {
      appendChild3(child);
    } else {
      // A non-null before must be a direct child of this node.
      this.getNode().insertBefore(child.getNode(), before.getNode());
    }
    return child;
  }

  /**
   * Parses the markup and inserts the resulting element after the given
   * child, or appends it if no child is given or it is the last one.
   */
  public DomNode insertElementAfter(String markup, DomNode after) {
    DomNode child = new XmlDocumentLoader().openString(markup).getRootElement();
    child = importChild(child, true, false);
    Node nextSibling = null;
    if (after != null) {
      // A non-null after must be a direct child of this node. Its next sibling becomes the
      // insertion reference.
      nextSibling = after.getNode().getNextSibling();
    }
    // Appends when after is null or is the last child. Either way the new element follows after.
    if (nextSibling == null) {
      appendChild3(child);
      return child;
    } else {
      this.getNode().insertBefore(child.getNode(), nextSibling);
      return child;
    }
  }
}
