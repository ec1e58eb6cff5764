/*
 * Turns W3C DOM nodes into XML text, either one element per line indented by a repeated unit
 * string, or compact with no added newlines or indentation. The base XmlNodeWriter drives the
 * walk, and this class supplies the element, text and comment output. A depth counter is shared by
 * these steps: startElement raises it before writing children and endElement lowers it, so each
 * line's indentation matches its nesting. The static helpers build a fresh serializer over a
 * StringWriter, log any exception as a warning, and return whatever text was written up to that
 * point.
 */
package app.xml.format;

import java.io.IOException;
import java.io.StringWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import app.util.Log;

/** A serializer for W3C Dom nodes with an indent style of "\n\t". */
public class IndentingXmlSerializer extends XmlNodeWriter {
  // CONSTRUCTION

  public XmlNodeWriter copy() {
    return new IndentingXmlSerializer(getIndent());
  }

  public IndentingXmlSerializer() {
    this(false);
  }

  public IndentingXmlSerializer(boolean compact) {
    this("\t", compact);
  }

  public IndentingXmlSerializer(String indentation) {
    this(indentation, false);
  }

  public IndentingXmlSerializer(String indentation, boolean compact) {
    // The unit is stored once and repeated per level, so with "\t" an element at depth 2 is
    // indented "\t\t".
    this.indent = new StringBuffer(indentation);
    this.compact = compact;
  }

  public final static String toXml(Node n) {
    return toXml(n, false);
  }

  public final static String toXml(Node n, boolean compact) {
    return toXml(n, compact, true);
  }

  /**
   * Uses the multi-line text variant in non-compact mode, so text content may be moved onto
   * indented lines of its own.
   */
  public final static String toFormattedXml(Node n, boolean escapeUnicode) {
    StringWriter nxs = new StringWriter();
    XmlNodeWriter nrs = new MultilineTextSerializer(false);
    nrs.setEscapeUnicode(escapeUnicode);

    try {
      nrs.setWriter(nxs);
      nrs.writeNode(n);
    }
    catch (Exception e) {
      Log.warning(e);
    }
    return nxs.toString();
  }

  public final static String toXml(Node n, boolean compact, boolean escapeUnicode) {
    StringWriter nxs = new StringWriter();
    XmlNodeWriter nrs = new IndentingXmlSerializer(compact);
    nrs.setEscapeUnicode(escapeUnicode);

    try {
      nrs.setWriter(nxs);
      nrs.writeNode(n);
    }
    catch (Exception e) {
      Log.warning(e);
    }
    return nxs.toString();
  }

  // SERIALIZING

  @Override
  protected int startElement(Node n) throws IOException {
    if (!compact) {
      // only output a newline char when this isn't the first
      // token in the document.
      if (getDepth() > 0) {
        // Depth is raised before children are written, so they indent one unit deeper than this
        // tag.
        print("\n");
      }
      printBuffer(indentation(getDepth()));
    }
    setDepth(getDepth() + 1);

    NodeList childNodes = n.getChildNodes();
    int childCount = childNodes.getLength();
    print("<");
    print(n.getNodeName());

    // write the attributes
    for (Attr attribute : listAttributes(n.getAttributes())) {
      print(" ");
      print(attribute.getNodeName());
      print("=\"");
      print(escape(attribute.getNodeValue()));
      printChar('"');
    }

    // single occurence elements
    if (childCount == 0) {
      print("/");
    }

    print(">");

    // write the child nodes
    if (childNodes != null) {
      int i = 0, l = childNodes.getLength();
      for (; i < l; i ++) {
        Node cn = childNodes.item(i);
        writeNode(cn);
      }
    }
    // The count is what endElement receives as childs to decide how to close the element.
    return childCount;
  }

  @Override
  protected void endElement(Node n, int childs) throws IOException {
    // Lowered first so the closing tag lines up with its opening tag.
    setDepth(getDepth() - 1);

    // minor optimalization to prevent an additional round of newlines
    boolean singleTextNode = false;

    // True only for exactly one non-empty child whose type is TEXT_NODE, so CDATA does not count;
    // "<a>x</a>" then stays on one line.
    if (childs == 1) {
      Node child = n.getFirstChild();
      if (child instanceof Text) {
        Text text = (Text) child;
        if (text.getNodeType() == Node.TEXT_NODE) {
          String data = text.getData();
          if ((data != null) && (text.getLength() > 0)) {
            singleTextNode = true;
          }
        }
      }
    }
    // Zero children means the tag was already self-closed; otherwise the rest is left to the base
    // writer's endElement.
    if (childs > 0) {
      if (!(singleTextNode || compact)) {
        print("\n");
        printBuffer(indentation(getDepth()));
      }
      super.endElement(n, childs);
    }
  }

  @Override
  protected void writeText(Node n) throws IOException {
    String data;
    try {
      // A failing or null value is treated as no text, and nothing is printed.
      data = (n != null) ? n.getNodeValue() : null;
    }
    catch (Throwable t) {
      data = null;
    }

    if (data != null) {
      if (!compact) {
        // Goes through escape(), which subclasses may override, so the output here depends on the
        // subclass.
        data = escape(data);
      }
      else {
        // "&" is replaced first so the entities added next are not escaped again; "a<b&c" becomes
        // "a&lt;b&amp;c".
        data = data.replaceAll("&", "&amp;");
        data = data.replaceAll("<", "&lt;");
        data = data.replaceAll(">", "&gt;");
        data = data.replace("\"", "&quot;");

        if (isEscapeUnicode()) {
          data = UnicodeEscapes.escapeUnicode(data);
        }
      }
      print(data);
    }
  }

  @Override
  protected void writeComment(Node n) throws IOException {
    if (!compact) {
      // only output a newline char when this isn't the first
      // token in the document.
      if (getDepth() > 0) {
        print("\n");
      }
      printBuffer(indentation(getDepth()));
    }
    // The depth change is undone below, so the comment's own indentation is the only thing that
    // depends on it.
    setDepth(getDepth() + 1);
    print("<!--");
    print(n.getNodeValue());
    print("-->");
    if (!compact) {
      print("\n");
    }
    setDepth(getDepth() - 1);
  }

  // write appearance

  /** Indentation string for <em>one</em> level of depth. */
  private StringBuffer indent;
  /** Current depth.
   *  Used for indentation of 'children'. */
  private int depth = 0;
  /** Condense output by leaving out newlines and indentation. */
  private boolean compact;

  public final void setIndent(String i) {
    this.indent = new StringBuffer(i);
  }

  public final String getIndent() {
    return this.indent.toString();
  }

  public final void setDepth(int depth) {
    this.depth = depth;
  }

  public int getDepth() {
    return depth;
  }

  protected final StringBuffer indentation(int depth) {
    // Appends the unit depth times; a depth of zero or less gives an empty buffer.
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < depth; i ++) {
      s.append(getIndent());
    }
    return s;
  }
}
