package app.xml.format;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.xml.element.DocumentWrapper;

/** Writes W3C Dom nodes as XML text. Subclasses give the shape of the
 * output through the hooks called for each element, text and comment. */
public abstract class XmlNodeWriter extends XmlSerializer {
  // OUTPUT

  private Writer writer;

  private String encoding = "UTF-8";

  private DocumentWrapper document;

  /** Write characters outside US-ASCII as unicode escapes. */
  private boolean escapeUnicode = false;

  /** Write tabs and line breaks as character references when escaping. */
  protected boolean escapeWhitespace = false;

  public void setWriter(Writer writer) {
    this.writer = writer;
  }

  /** Sets the encoding named in the XML declaration. */
  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  public void setDocument(DocumentWrapper document) {
    this.document = document;
  }

  public boolean isEscapeUnicode() {
    return escapeUnicode;
  }

  public void setEscapeUnicode(boolean escapeUnicode) {
    this.escapeUnicode = escapeUnicode;
  }

  // SERIALIZING

  @Override
  public void write(DocumentWrapper doc, Writer out) throws IOException {
    writeDocument(doc, out);
    setDocument(null);
  }

  /** Writes the XML declaration and the nodes of the document. */
  public void writeDocument(DocumentWrapper doc, Writer out) throws IOException {
    setDocument(doc);
    setWriter(out);
    print("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
    writeNode(document.getDocument());
    out.flush();
  }

  public void writeNode(Node n) throws IOException {
    switch (n.getNodeType()) {
      case Node.DOCUMENT_NODE:
        NodeList children = n.getChildNodes();
        for (int i = 0, l = children.getLength(); i < l; i ++) {
          writeNode(children.item(i));
        }
        break;
      case Node.DOCUMENT_TYPE_NODE:
        writeDoctype((DocumentType) n);
        break;
      case Node.ELEMENT_NODE:
        endElement(n, startElement(n));
        break;
      case Node.TEXT_NODE:
        // the indentation is left out, the hooks write their own
        if (preserveWhitespace || (n.getNodeValue().trim().length() > 0)) {
          writeText(n);
        }
        break;
      case Node.CDATA_SECTION_NODE:
        print("<![CDATA[" + n.getNodeValue() + "]]>");
        break;
      case Node.ENTITY_REFERENCE_NODE:
        print("&" + n.getNodeName() + ";");
        break;
      case Node.PROCESSING_INSTRUCTION_NODE:
        print("<?" + n.getNodeName() + " " + n.getNodeValue() + "?>");
        break;
      case Node.COMMENT_NODE:
        writeComment(n);
        break;
      default:
        break;
    }
  }

  private void writeDoctype(DocumentType doctype) throws IOException {
    print("<!DOCTYPE " + doctype.getName());
    if (doctype.getPublicId() != null) {
      print(" PUBLIC \"" + doctype.getPublicId() + "\" \"" + doctype.getSystemId() + "\"");
    }
    else if (doctype.getSystemId() != null) {
      print(" SYSTEM \"" + doctype.getSystemId() + "\"");
    }
    if (doctype.getInternalSubset() != null) {
      print(" [" + doctype.getInternalSubset() + "]");
    }
    print(">\n");
  }

  // HOOKS

  /** Writes the start of an element and its child nodes.
   * @return the number of child nodes */
  protected abstract int startElement(Node n) throws IOException;

  /** Writes the end tag of an element. */
  protected void endElement(Node n, int childs) throws IOException {
    print("</");
    print(n.getNodeName());
    print(">");
  }

  protected abstract void writeText(Node n) throws IOException;

  protected abstract void writeComment(Node n) throws IOException;

  /** Escapes the markup characters of a text or attribute value. */
  protected String escape(String s) {
    String data = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    if (escapeWhitespace) {
      data = data.replace("\n", "&#10;").replace("\r", "&#13;").replace("\t", "&#9;");
    }
    if (isEscapeUnicode()) {
      data = UnicodeEscapes.escapeUnicode(data);
    }
    if (escapeEntities) {
      StringBuilder b = new StringBuilder();
      data.codePoints().forEach(c -> {
        if (c > '~') {
          b.append("&#").append(c).append(';');
        }
        else {
          b.appendCodePoint(c);
        }
      });
      data = b.toString();
    }
    return data;
  }

  // OUTPUT HELPERS

  protected void print(String s) throws IOException {
    writer.write(s);
  }

  protected void printChar(char c) throws IOException {
    writer.write(c);
  }

  protected void printBuffer(StringBuffer b) throws IOException {
    writer.write(b.toString());
  }

  protected List<Attr> listAttributes(NamedNodeMap attributes) {
    List<Attr> list = new ArrayList<Attr>();
    for (int i = 0, l = attributes.getLength(); i < l; i ++) {
      list.add((Attr) attributes.item(i));
    }
    return list;
  }
}
