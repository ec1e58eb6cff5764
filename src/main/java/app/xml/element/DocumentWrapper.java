package app.xml.element;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

import app.util.Log;
import app.xml.format.XmlSerializer;

/**
 * Wraps a DOM document. The element children of the document (that is, its
 * root element) are reached through the {@link XmlContainer} methods, and
 * the document creates the elements, text and comment nodes added to it.
 */
public class DocumentWrapper extends DomNode implements XmlContainer {

  private boolean compact = false;

  public DocumentWrapper(Document document) {
    super(document);
  }

  public Document getDocument() {
    return (Document) getNode();
  }

  /**
   * Sets whether the document is written without newlines and indentation.
   */
  public void setCompact(boolean compact) {
    this.compact = compact;
  }

  public boolean isCompact() {
    return compact;
  }

  //*******************************************************************************
  //
  // Root Element
  //
  //*******************************************************************************
  public XmlElement getRootElement() {
    return getChild(0);
  }

  public XmlElement getRoot() {
    return getRootElement();
  }

  public XmlElement getDocumentElement() {
    return getRootElement();
  }

  /**
   * Replaces the root element of the document by the given node, or adds it
   * when the document has none yet.
   */
  public void setDocumentElement(DomNode element) {
    XmlElement root = getRootElement();
    if (root == null)
      appendChild3(element);
    else
      replaceChild2(element, root);
  }

  public XmlElement findElement(String name) {
    return getChild(name, 0);
  }

  public XmlElement createRootElement(String name) {
    XmlElement root = createElement(name, false);
    setDocumentElement(root);
    return root;
  }

  //*******************************************************************************
  //
  // Node Creation
  //
  //*******************************************************************************
  public XmlElement createElement(String name, boolean append) {
    XmlElement element = new XmlElement(getDocument().createElement(name));
    element.setDirty(isDirty());

    if (append)
      appendChild3(element);

    return element;
  }

  public TextNode createTextNode(String text, boolean append) {
    TextNode node = new TextNode(getDocument().createTextNode(text));

    if (append)
      appendChild3(node);

    return node;
  }

  public CommentNode createComment(String text, boolean append) {
    CommentNode node = new CommentNode(getDocument().createComment(text));

    if (append)
      appendChild3(node);

    return node;
  }

  public String toXmlString() {
    StringWriter writer = new StringWriter();
    try {
      new XmlSerializer().write(this, writer);
    } catch (Exception e) {
      Log.error(e);
    }
    return writer.toString();
  }

  //*******************************************************************************
  //
  // Element Node Support
  //
  //*******************************************************************************
  private Vector<XmlElement> collectChildElements(String name) {
    Vector<XmlElement> elements = new Vector<XmlElement>();

    for (Object child : childrenOfType(ELEMENT_NODE)) {
      XmlElement element = (XmlElement) child;
      if ((name == null) || element.getNodeName2().equals(name)) {
        element.setDirty(isDirty());
        elements.addElement(element);
      }
    }

    return elements;
  }

  @Override
  public Iterator<XmlElement> childIterator() {
    return collectChildElements(null).iterator();
  }

  @Override
  public Iterator<XmlElement> childIterator(String name) {
    return collectChildElements(name).iterator();
  }

  @Override
  public boolean hasChildren() {
    return getChildCount() > 0;
  }

  @Override
  public boolean hasChildren(String name) {
    return getChildCount(name) > 0;
  }

  @Override
  public int getChildCount() {
    return collectChildElements(null).size();
  }

  @Override
  public int getChildCount(String name) {
    return collectChildElements(name).size();
  }

  @Override
  public XmlElement getChild(int index) {
    return getChild(null, index);
  }

  @Override
  public XmlElement getChild(String name, int index) {
    Vector<XmlElement> list = collectChildElements(name);
    return (index < list.size()) ? list.get(index) : null;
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
    return createElement(name, append);
  }

  @Override
  public Iterator removeAllChildren() {
    return removeChildrenOfType(ELEMENT_NODE);
  }

  @Override
  public Iterator<XmlElement> removeChildren(String name) {
    Vector<XmlElement> children = collectChildElements(name);

    for (XmlElement child : children)
      removeChild5(child);

    return children.iterator();
  }

  @Override
  public XmlElement removeChild3(XmlElement node) {
    return (XmlElement) removeChild5(node);
  }

  @Override
  public XmlElement removeChild2(int index) {
    return removeChild3(getChild(index));
  }

  @Override
  public XmlElement removeChild4(String name, int index) {
    return removeChild3(getChild(name, index));
  }
}
