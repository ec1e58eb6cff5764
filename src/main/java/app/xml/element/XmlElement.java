/*
 * Wraps one DOM Element and gives typed access to its attributes, comments, text nodes and child
 * elements, plus namespace-prefixed naming, indentation helpers and source positions.
 * Child-element and attribute lookups build a fresh list from the live DOM on every call and wrap
 * each node in a new object. As a result, indexes count only nodes of the requested kind, and
 * wrappers are not shared between calls. Names used for child filtering come from getNodeName2,
 * which may prepend a prefix found through the inherited xmlns namespace. getAttributeNode2 and
 * the child-element lookups copy the dirty flag onto the wrappers they create; when the flag is
 * set, attribute writes escape Unicode. Reading text nodes first merges adjacent text and resolves
 * entity references in the DOM itself.
 */
package app.xml.element;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import xml.dom.XmlModifier;
import app.xml.format.UnicodeEscapes;
import app.xml.format.XmlEntities;
import app.xml.location.ElementLocation;
import app.xml.location.ElementLocator;

public class XmlElement extends DomNode implements XmlContainer {
  //**************************************************************************************************
  //
  // Members
  //
  //**************************************************************************************************
  protected final String defaultNamespace;

  //**************************************************************************************************
  //
  // Constructor
  //
  //**************************************************************************************************

  /**
   * Wraps the given DOM element node.
   */
  protected XmlElement(Node element) {
    // super must run first because reading xmlns next goes through getElement, which casts the
    // wrapped node. The node passed in must therefore be an Element.
    super(element);

    // Set Namespace
    defaultNamespace = getAttributeOrDefault("xmlns", (String) null);
  }

  /**
   * Returns the namespace in effect for this element. That is its own xmlns, otherwise the same
   * lookup on the parent when the parent is an XmlElement, otherwise null. A parent that is not an
   * XmlElement stops the search.
   */
  protected final String childList() {
    String ns = null;

    // Check for Defined Namespace
    if (defaultNamespace != null)
      ns = defaultNamespace;
    else {
      // Get Namespace from Parent
      DomNode parent = getParent();
      if ((parent != null) && (parent instanceof XmlElement))
        ns = ((XmlElement) parent).childList();
    }

    return ns;
  }

  /**
   * Adds a prefix to an unprefixed name only when the document has valid namespace info and the
   * effective namespace maps to a prefix. For example, item under an xmlns bound to prefix a
   * becomes a:item. Child-name filters compare against this result, so they must use the prefixed
   * form whenever such a mapping exists.
   */
  @Override
  public String getNodeName2() {
    String nodeName = super.getNodeName2();

    // Check for Prefix or Not using Namespace
    if ((nodeName == null) || nodeName.contains(":")) return nodeName;

    // Check for Valid Namespace
    XmlNamespaces nsinfo = XmlNamespaces.forDocument(ownerDocument());
    if ((nsinfo == null) || !nsinfo.isValid()) return nodeName;

    // Check for Lookup Namespace
    String ns = childList();
    if (ns == null) return nodeName;

    // Map Namespace Prefix
    String prefix = nsinfo.getPrefix(ns);
    if (prefix != null) nodeName = prefix + ":" + nodeName;

    return nodeName;
  }

  //*******************************************************************************
  //
  // Attribute Support
  //
  //*******************************************************************************
  public Element getElement() {
    // Every attribute method goes through this cast, so it relies on the wrapped node being an
    // Element.
    return (Element) getNode();
  }

  public boolean hasAttribute2(String name) {
    return getElement().hasAttribute(name);
  }

  public String getAttribute(String name) {
    return getAttributeOrDefault(name, (String) null);
  }

  /**
   * The default comes back only when the attribute is missing; a present but empty attribute
   * yields its empty value.
   */
  public String getAttributeOrDefault(String name, String defaultValue) {
    String value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getValue();

    return value;
  }

  public String getAttributeOrEmpty(String name) {
    return getAttributeOrDefault(name, "");
  }

  /**
   * Like each typed getter below, the default is used only for a missing attribute. A present
   * attribute's text is converted by XmlAttribute, which also receives the default.
   */
  public int getIntAttributeOrDefault(String name, int defaultValue) {
    int value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getIntValue(defaultValue);

    return value;
  }

  /**
   * Returns -1 when the attribute is missing, so a stored -1 cannot be told apart from absence.
   * The long, short, double and float variants also use -1.
   */
  public int getIntAttribute(String name) {
    return getIntAttributeOrDefault(name, -1);
  }

  public char getCharAttributeOrDefault(String name, char defaultValue) {
    char value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getCharValue(defaultValue);

    return value;
  }

  public char getCharAttribute(String name) {
    // (char) 0 stands for a missing attribute.
    return getCharAttributeOrDefault(name, (char) 0);
  }

  public boolean getBooleanAttributeOrDefault(String name, boolean defaultValue) {
    boolean value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getBooleanValue(defaultValue);

    return value;
  }

  public boolean getBooleanAttribute(String name) {
    return getBooleanAttributeOrDefault(name, false);
  }

  public long getLongAttributeOrDefault(String name, long defaultValue) {
    long value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getLongValue(defaultValue);

    return value;
  }

  public long getLongAttribute(String name) {
    return getLongAttributeOrDefault(name, (long) -1);
  }

  public short getShortAttributeOrDefault(String name, short defaultValue) {
    short value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getShortValue(defaultValue);

    return value;
  }

  public short getShortAttribute(String name) {
    return getShortAttributeOrDefault(name, (short) -1);
  }

  public double getDoubleAttributeOrDefault(String name, double defaultValue) {
    double value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getDoubleValue(defaultValue);

    return value;
  }

  public double getDoubleAttribute(String name) {
    return getDoubleAttributeOrDefault(name, (double) -1);
  }

  public float getFloatAttributeOrDefault(String name, float defaultValue) {
    float value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getFloatValue(defaultValue);

    return value;
  }

  public float getFloatAttribute(String name) {
    return getFloatAttributeOrDefault(name, (float) -1);
  }

  public Color getColorAttributeOrDefault(String name, Color defaultValue) {
    Color value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getColorValue(defaultValue);

    return value;
  }

  public Color getColorAttribute(String name) {
    // The object-typed getters without a default return null when the attribute is missing.
    return getColorAttributeOrDefault(name, (Color) null);
  }

  public Dimension getDimensionAttributeOrDefault(String name, Dimension defaultValue) {
    Dimension value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getDimensionValue(defaultValue);

    return value;
  }

  public Dimension getDimensionAttribute(String name) {
    return getDimensionAttributeOrDefault(name, (Dimension) null);
  }

  public Rectangle getRectangleAttributeOrDefault(String name, Rectangle defaultValue) {
    Rectangle value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getRectangleValue(defaultValue);

    return value;
  }

  public Rectangle getRectangleAttribute(String name) {
    return getRectangleAttributeOrDefault(name, (Rectangle) null);
  }

  public Point getPointAttributeOrDefault(String name, Point defaultValue) {
    Point value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getPointValue(defaultValue);

    return value;
  }

  public Point getPointAttribute(String name) {
    return getPointAttributeOrDefault(name, (Point) null);
  }

  public java.awt.geom.Point2D.Double getPoint2DDoubleAttributeOrDefault(String name, java.awt.geom.Point2D.Double defaultValue) {
    Point2D.Double value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getPoint2DDoubleValue(defaultValue);

    return value;
  }

  public java.awt.geom.Point2D.Double getPoint2DDoubleAttribute(String name) {
    return getPoint2DDoubleAttributeOrDefault(name, (Point2D.Double) null);
  }

  public java.awt.geom.Point2D.Float getPoint2DFloatAttributeOrDefault(String name, java.awt.geom.Point2D.Float defaultValue) {
    Point2D.Float value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getPoint2DFloatValue(defaultValue);

    return value;
  }

  public java.awt.geom.Point2D.Float getPoint2DFloatAttribute(String name) {
    return getPoint2DFloatAttributeOrDefault(name, (Point2D.Float) null);
  }

  public java.awt.geom.Point2D getPoint2DAttributeOrDefault(String name, java.awt.geom.Point2D defaultValue) {
    Point2D value = defaultValue;

    XmlAttribute node = getAttributeNode2(name);

    if (node != null)
      value = node.getPoint2DValue(defaultValue);

    return value;
  }

  public java.awt.geom.Point2D getPoint2DAttribute(String name) {
    return getPoint2DAttributeOrDefault(name, (Point2D) null);
  }

  /**
   * Wraps the DOM Attr in a new XmlAttribute on each call and copies this element's dirty flag
   * onto it. Returns null when there is no attribute with that name.
   */
  public XmlAttribute getAttributeNode2(String name) {
    Attr nodeSrc = getElement().getAttributeNode(name);
    XmlAttribute nodeDest = null;

    if (nodeSrc != null) {
      nodeDest = new XmlAttribute(nodeSrc);
      nodeDest.setDirty(isDirty());
    }

    return nodeDest;
  }

  public XmlAttribute getAttributeNode(String name) {
    return getAttributeNode2(name);
  }

  /**
   * Takes a snapshot of the attributes in NamedNodeMap index order, so later changes to the
   * element do not alter the returned list.
   */
  private Vector<XmlAttribute> collectAttributes() {
    Vector<XmlAttribute> list = new Vector<XmlAttribute>();

    NamedNodeMap collection = getElement().getAttributes();

    // Collect Attributes
    int count = collection.getLength();
    for (int i = 0; i < count; i++) {
      Attr nodeSrc = (Attr) collection.item(i);
      XmlAttribute nodeDest = new XmlAttribute(nodeSrc);

      list.addElement(nodeDest);
    }

    return list;
  }

  public Iterator<XmlAttribute> attributeIterator() {
    return collectAttributes().iterator();
  }

  public int getAttributeCount() {
    return getElement().getAttributes().getLength();
  }

  /**
   * Only the upper bound is checked. An index at or past the count yields null, while a negative
   * index reaches Vector.get and throws.
   */
  public XmlAttribute getAttributeAt(int index) {
    Vector<XmlAttribute> list = collectAttributes();
    XmlAttribute node = null;

    if (index < list.size())
      node = list.get(index);

    return node;
  }

  public boolean hasAttributes2() {
    return getElement().hasAttributes();
  }

  public void setAttribute2(String name, String value) {
    setAttributeChecked(name, value, false);
  }

  public void setAttribute(String name, String value) {
    setAttribute2(name, value);
  }

  /**
   * With judge true, a null or whitespace-only value leaves the attribute untouched; for example,
   * "  " is skipped. With judge false every value is written. When the dirty flag is set, the
   * value is escaped by UnicodeEscapes before it is stored.
   */
  public void setAttributeChecked(String name, String value, boolean judge) {
    if (!judge || ((value != null) && ((value.trim()).length() > 0))) {
      // Escape Value When Flag Is Set
      if (isDirty())
        value = UnicodeEscapes.escapeUnicode(value);

      // Set Attribute
      getElement().setAttribute(name, value);
    }
  }

  /**
   * The typed setters turn the value into text and go through setAttribute2. They therefore never
   * skip blank values and still get dirty-flag escaping.
   */
  public void setIntAttribute(String name, int value) {
    setAttribute2(name, Integer.toString(value));
  }

  public void setCharAttribute(String name, char value) {
    setAttribute2(name, Character.toString(value));
  }

  public void setBooleanAttribute(String name, boolean value) {
    setAttribute2(name, Boolean.toString(value));
  }

  public void setLongAttribute(String name, long value) {
    setAttribute2(name, Long.toString(value));
  }

  public void setShortAttribute(String name, short value) {
    setAttribute2(name, Short.toString(value));
  }

  public void setDoubleAttribute(String name, double value) {
    setAttribute2(name, Double.toString(value));
  }

  public void setFloatAttribute(String name, float value) {
    setAttribute2(name, Float.toString(value));
  }

  public void setColorAttribute(String name, Color value) {
    setAttribute2(name, XmlValues.formatColor(value));
  }

  public void setDimensionAttribute(String name, Dimension value) {
    setAttribute2(name, XmlValues.formatDimension(value));
  }

  public void setRectangleAttribute(String name, Rectangle value) {
    setAttribute2(name, XmlValues.formatRectangle(value));
  }

  public void setPoint2DAttribute(String name, java.awt.geom.Point2D value) {
    setAttribute2(name, XmlValues.formatPoint2D(value));
  }

  /**
   * Collects the attributes before removing them by name, so removal never walks the live map
   * while it shrinks. The returned iterator covers the removed attributes.
   */
  public Iterator<XmlAttribute> removeAllAttributes() {
    Vector<XmlAttribute> list = collectAttributes();

    for (XmlAttribute node : list)
      getElement().removeAttribute(node.getName());

    return list.iterator();
  }

  public void removeAttribute2(String name) {
    getElement().removeAttribute(name);
  }

  public void removeAttribute(String name) {
    removeAttribute2(name);
  }

  //*******************************************************************************
  //
  // Comment Node Support
  //
  //*******************************************************************************
  private Vector collectComments() {
    // Comment lookups delegate to childrenOfType on every call. getComment's cast requires the
    // entries to be CommentNode objects.
    return this.childrenOfType(Node.COMMENT_NODE);
  }

  public Iterator commentIterator() {
    return collectComments().iterator();
  }

  public int getCommentCount() {
    return collectComments().size();
  }

  public CommentNode getComment(int index) {
    Vector list = collectComments();

    CommentNode node = null;

    if (index < list.size())
      node = (CommentNode) list.get(index);

    return node;
  }

  public void addComment(CommentNode comment) {
    appendChild3(comment);
  }

  public CommentNode appendComment(String text) {
    return createComment(text, true);
  }

  /**
   * With append false the comment is created but left unattached; addComment can attach it later.
   */
  public CommentNode createComment(String text, boolean append) {
    // Create CommentNode
    CommentNode comment = ownerDocument().createComment(text, false);

    // Check for Append
    if (append)
      getElement().appendChild(comment.getComment());

    return comment;
  }

  public Iterator removeAllComments() {
    return removeChildrenOfType(Node.COMMENT_NODE);
  }

  public CommentNode removeComment(CommentNode comment) {
    return (CommentNode) removeChild5(comment);
  }

  /**
   * Follows getComment's index rule, so an index past the end returns null and removes nothing.
   */
  public CommentNode removeComment(int index) {
    // Obtain Selected Node
    CommentNode node = getComment(index);

    if (node != null)
      getElement().removeChild(node.getComment());

    return node;
  }

  public boolean hasComments() {
    return (getCommentCount() > 0);
  }

  //*******************************************************************************
  //
  // TextNode Node Support
  //
  //*******************************************************************************
  private boolean textNormalized = false;

  /**
   * Rewrites this element's children so that each run of text nodes and entity references becomes
   * one text node. The child list is copied first because removeChild would otherwise shift the
   * live NodeList under the loop. Example with children E1, "b", <x/>, "c", E2, where each entity
   * is decoded by XmlEntities: E1's text waits as pending and is prefixed to "b", <x/> ends that
   * run, and E2's text is appended to "c". This leaves one text node on each side of <x/>.
   */
  private void mergeTextNodes() {
    // Collect TextNodes
    ArrayList<Node> children = new ArrayList<>();
    NodeList childrenSrc = this.getElement().getChildNodes();

    // Clone Node List
    int count = childrenSrc.getLength();
    for (int i = 0; i < count; i++)
      children.add(childrenSrc.item(i));

    // tempText is the first text node of the current run. tempValue holds decoded entity text met
    // before any text node of the run.
    Text tempText = null;
    String tempValue = null;

    // Merge Adjacent TextNodes
    for (Node item : children) {
      int itemType = item.getNodeType();
      switch (itemType) {
        case Node.TEXT_NODE:
          if (tempText != null) {
            // Merge Adjacent Element
            Text another = (Text) item;
            // Later text in a run is folded into the first node and its own node removed, so
            // text-node indexes shift after merging.
            tempText.setData(tempText.getData() + another.getData());
            this.getElement().removeChild(another);
          } else {
            // Remember First Text Node Of The Run
            tempText = (Text) item;

            // Insert Temporary Value
            if (tempValue != null) {
              tempText.setData(tempValue + tempText.getData());
              tempValue = null;
            }
          }
          break;

        case Node.ENTITY_REFERENCE_NODE:
          EntityReference entity = (EntityReference) item;

          // Resolve Entity
          String value = XmlEntities.decode("&" + entity.getNodeName() + ";");
          // The reference node is removed; its decoded text goes into the current run, or into
          // pending text when no run is open.
          this.getElement().removeChild(entity);

          if (tempText != null) {
            tempText.setData(tempText.getData() + value);
          } else {
            tempValue = (tempValue != null) ? tempValue + value : value;
          }
          break;

        // Any other node type ends the run, including CDATA sections and comments. Pending entity
        // text is inserted as a new text node just before that node so document order is kept.
        default:
          // Clears Last Text Node When Encountering Non Text Nodes
          tempText = null;

          // Inserts Pending Entity Value As A New Text Node
          if (tempValue != null) {
            Document doc = ownerDocument().getDocument();
            Text text = doc.createTextNode(tempValue);
            this.getElement().insertBefore(text, item);
            tempValue = null;
          }
          break;
      } // end switch
    } // end for each

    // Appends Pending Entity Value As A New Text Node
    if (tempValue != null)
      this.getElement().appendChild(ownerDocument().getDocument().createTextNode(tempValue));
  }

  /**
   * Merging runs once per wrapper, on its first text access, and changes the DOM itself. Child
   * lookups create new wrappers, so a freshly obtained wrapper merges again. Text added through
   * this wrapper after its first access is not merged.
   */
  private Vector getTextNodes() {
    if (!textNormalized) {
      textNormalized = true;
      mergeTextNodes();
    }
    return this.childrenOfType(Node.TEXT_NODE);
  }

  public Iterator textNodeIterator() {
    return getTextNodes().iterator();
  }

  public int getTextNodeCount() {
    return getTextNodes().size();
  }

  public TextNode getTextNode(int index) {
    Vector list = getTextNodes();

    TextNode node = null;

    if (index < list.size())
      node = (TextNode) list.get(index);

    return node;
  }

  public void addTextNode(TextNode text) {
    appendChild3(text);
  }

  public TextNode appendTextNode(String text) {
    return createTextNode2(text, true);
  }

  public TextNode createTextNode2(String text, boolean append) {
    // Create TextNode
    TextNode node = ownerDocument().createTextNode(text, false);

    // Check for Append
    if (append)
      getElement().appendChild(node.getText());

    return node;
  }

  public Iterator removeAllTextNodes() {
    return removeChildrenOfType(Node.TEXT_NODE);
  }

  /**
   * getTextNode merges first, so the index refers to the merged text nodes, not to the raw DOM
   * children.
   */
  public TextNode removeTextNode(int index) {
    // Obtain Selected TextNode
    TextNode node = getTextNode(index);

    if (node != null)
      getElement().removeChild(node.getText());

    return node;
  }

  public boolean hasTextNodes() {
    return (getTextNodeCount() > 0);
  }

  //*******************************************************************************
  //
  // Element Node Support
  //
  //*******************************************************************************
  private Vector<XmlElement> collectChildElements() {
    return collectChildElements(null);
  }

  /**
   * Builds a new list on each call. Every direct element child is wrapped in a new XmlElement,
   * given this element's dirty flag, and kept when list is null or equals its getNodeName2. Text,
   * comments and deeper descendants are skipped, so indexes count matching element children only.
   */
  private Vector<XmlElement> collectChildElements(String list) {
    Vector<XmlElement> elements = new Vector<XmlElement>();

    Element element = getElement();
    if (element != null) {
      NodeList collection = element.getChildNodes();

      // Collect Element Nodes
      int count = collection.getLength();
      for (int i = 0; i < count; i++) {
        Node node = collection.item(i);
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          XmlElement elementSrc = new XmlElement(node);

          // Valid Element
          if ((list == null) || elementSrc.getNodeName2().equals(list)) {
            elementSrc.setDirty(isDirty());
            elements.addElement(elementSrc);
          }
        }
      }
    }

    return elements;
  }

  @Override
  public Iterator<XmlElement> childIterator() {
    return collectChildElements().iterator();
  }

  @Override
  public Iterator<XmlElement> childIterator(String list) {
    return collectChildElements(list).iterator();
  }

  public Iterator<XmlElement> getChildElements(String list) {
    return childIterator(list);
  }

  /**
   * Returns the text of the first child element with the given name, or
   * <code>null</code> if there is no such child or it has no text.
   */
  public String getChildText(String name) {
    // Reading the text merges the child's text nodes in the DOM as a side effect of getTextNode.
    XmlElement child = getChild(name, 0);
    TextNode text = (child != null) ? child.getTextNode(0) : null;
    return (text != null) ? text.getData3() : null;
  }

  public XmlElement[] toChildElementArray(String list) {
    Collection<XmlElement> collection = collectChildElements(list);
    return collection.toArray(new XmlElement[collection.size()]);
  }

  @Override
  public int getChildCount() {
    return collectChildElements().size();
  }

  public int indexOfChild(String list, XmlElement element) {
    // Vector.indexOf compares with equals, and the list holds new wrappers, so a match depends on
    // XmlElement equality rather than identity. The result is -1 when nothing matches.
    return collectChildElements(list).indexOf(element);
  }

  @Override
  public int getChildCount(String list) {
    return collectChildElements(list).size();
  }

  @Override
  public XmlElement getChild(int index) {
    Vector<XmlElement> list = collectChildElements();

    XmlElement node = null;

    // Same bounds rule as getAttributeAt: null past the end, and an exception for a negative
    // index.
    if (index < list.size())
      node = list.get(index);

    return node;
  }

  @Override
  public XmlElement getChild(String list, int index) {
    Vector<XmlElement> cache = collectChildElements(list);

    XmlElement node = null;

    if (index < cache.size())
      node = cache.get(index);

    return node;
  }

  @Override
  public void addChild(XmlElement element) {
    appendChild3(element);
  }

  @Override
  public XmlElement appendChild2(String name) {
    return createChild(name, true);
  }

  @Override
  public XmlElement createChild(String name, boolean append) {
    // Create XMLElement
    XmlElement element = ownerDocument().createElement(name, false);

    // Check for Append
    if (append)
      getElement().appendChild(element.getElement());

    return element;
  }

  @Override
  public Iterator removeAllChildren() {
    return removeChildrenOfType(Node.ELEMENT_NODE);
  }

  @Override
  public Iterator<XmlElement> removeChildren(String list) {
    // Collects the matching children first, then detaches each one; the returned iterator covers
    // the removed wrappers.
    Vector<XmlElement> children = collectChildElements(list);

    for (XmlElement child : children)
      getElement().removeChild(child.getElement());

    return children.iterator();
  }

  @Override
  public XmlElement removeChild2(int index) {
    // An out-of-range index makes getChild return null, which removeChild3 passes back without
    // removing anything.
    return removeChild3(getChild(index));
  }

  @Override
  public XmlElement removeChild3(XmlElement node) {
    if (node != null)
      getElement().removeChild(node.getElement());

    return node;
  }

  public void renameElement(String name) {
    Document doc = ownerDocument().getDocument();
    Node node = getElement();
    String ns = node.getNamespaceURI();

    // renameNode keeps the element's namespace URI; only the name changes.
    doc.renameNode(node, ns, name);
  }

  @Override
  public XmlElement removeChild4(String list, int index) {
    return removeChild3(getChild(list, index));
  }

  //**************************************************************************************************
  //
  // Specialized Utility Methods
  //
  //**************************************************************************************************
  public XmlElement insertChild(XmlElement destinationNode, XmlElement sourceNode, boolean historic) {
    // Get Element Heirarchical Depth
    int level = 0;

    // Node Depth
    if (historic) {
      // level is the number of the source's ancestors minus the destination's. A source with three
      // ancestors and a destination with one gives 2, so the imported text gets two tabs after
      // each newline. Zero or negative levels, and historic false, skip indenting.
      DomNode temp0 = sourceNode.getParent();
      while (temp0 != null) {
        level++;
        temp0 = temp0.getParent();
      }

      // Document Depth
      DomNode temp1 = destinationNode.getParent();
      while (temp1 != null) {
        level--;
        temp1 = temp1.getParent();
      }
    }

    // Import Child Into Document
    XmlElement importedNode = (XmlElement) this.importChild(destinationNode, true, false);

    // Replace Reference Node With Imported Node
    super.replaceChild2(importedNode, sourceNode);

    // Entertain Non Default Depth
    if (level > 0) {
      // Create String Tab
      StringBuffer temp = new StringBuffer();
      for (int i = 0; i < level; i++)
        temp.append("\t");

      // Indents Imported Layouts
      indentChildren(importedNode, temp.toString());
    }

    return importedNode;
  }

  /**
   * Walks all descendants through iterateChildren and, in each TextNode, puts indent after every
   * newline. Elements are recursed into; other children are left alone. indent is a replaceAll
   * replacement string, so a '$' or '\' in it is interpreted rather than copied.
   */
  public static void indentChildren(XmlElement element, String indent) {
    for (Iterator temp = element.iterateChildren(); temp.hasNext(); ) {
      Object child = temp.next();

      // Indent Document Text
      if (child instanceof TextNode) {
        TextNode text = (TextNode) child;

        // Indent Body Text
        String tempString = text.getData3();
        tempString = tempString.replaceAll("\n", "\n" + indent);
        text.setData2(tempString);

      } else if (child instanceof XmlElement) {
        indentChildren((XmlElement) child, indent);
      }
    }
  }

  /**
   * Deletes indent where it directly follows a newline, so "\n\t\tx" with a one-tab indent becomes
   * "\n\tx". indent is used as a regex pattern, so characters such as '.' or '*' in it act as
   * regex syntax.
   */
  public static void unindentChildren(XmlElement element, String indent) {
    for (Iterator temp = element.iterateChildren(); temp.hasNext(); ) {
      Object child = temp.next();

      // Unindent Document Text
      if (child instanceof TextNode) {
        TextNode text = (TextNode) child;

        // Unindent Body Text
        String tempString = text.getData3();
        tempString = tempString.replaceAll("\n" + indent, "\n");
        text.setData2(tempString);

      } else if (child instanceof XmlElement) {
        unindentChildren((XmlElement) child, indent);
      }
    }
  }

  //**************************************************************************************************
  //
  // Object Methods
  //
  //**************************************************************************************************
  @Override
  public boolean hasChildren() {
    // Builds the full child-element list only to test it. Text-only or comment-only content counts
    // as having no children.
    return getChildCount() > 0;
  }

  @Override
  public boolean hasChildren(String list) {
    return getChildCount(list) > 0;
  }

  public void clearContent() {
    // Only attributes are removed; child elements, text and comments stay.
    removeAllAttributes();
  }

  @Override
  public String toString() {
    return getNodeName2();
  }

  private ElementLocation bounds;

  /**
   * Looks up the source position once and caches it. When there is no locator, or it has no entry
   * for this element, a (-1, -1, -1, -1) location is cached instead, so the lookup is not retried.
   */
  private ElementLocation getBounds() {
    if (bounds == null) {
      ElementLocator locator = XmlModifier.getDocumentInfo(ownerDocument().getDocument());
      if (locator != null)
        bounds = locator.getLocation(getElement());
      if (bounds == null)
        bounds = new ElementLocation(-1, -1, -1, -1);
    }
    return bounds;
  }

  public int getStartLine() {
    return getBounds().getStartLine();
  }

  public int getNameStartColumn() {
    // Subtracts the name length plus 2 from the start column. A start column of 10 with name item
    // gives 10 - 6 = 4. A prefix from getNodeName2 counts toward the length, and a missing
    // location yields -1 - 6 = -7 rather than -1.
    return getStartColumn() - (getNodeName2().length() + 2);
  }

  public int getStartColumn() {
    return getBounds().getStartColumn();
  }

  public int getEndLine() {
    return getBounds().getEndLine();
  }

  public int getNameEndColumn() {
    // Adds the name length plus 3 to the end column, so end column 20 with name item gives 27. As
    // with the start column, a prefix counts toward the length.
    return getEndColumn() + (getNodeName2().length() + 3);
  }

  public int getEndColumn() {
    return getBounds().getEndColumn();
  }
}
