package app.xml.format;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/** Removes the whitespace-only text nodes (the indentation) of a document,
 * so that it is written again with a fresh indentation. */
public class DefaultFilter implements XmlFilter {
  @Override
  public void apply(Document document) {
    filterChildren(document);
  }

  private void filterChildren(Node parent) {
    Node child = parent.getFirstChild();
    while (child != null) {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE) {
        filterText((Text) child);
      }
      else if (child.getNodeType() == Node.ELEMENT_NODE) {
        filterChildren(child);
      }
      child = next;
    }
  }

  protected void filterText(Text text) {
    if (text.getData().trim().length() == 0) {
      text.getParentNode().removeChild(text);
    }
  }
}
