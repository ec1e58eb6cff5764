package app.xml.element;

import java.util.HashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * The namespace prefixes declared on the root element of a document
 * (<code>xmlns:prefix="uri"</code>), looked up by namespace URI.
 */
public class XmlNamespaces {

  private static final String PREFIX_DECLARATION = "xmlns:";

  private final HashMap<String, String> prefixes = new HashMap<String, String>();

  private XmlNamespaces(Element root) {
    NamedNodeMap attributes = root.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Attr attribute = (Attr) attributes.item(i);
      if (attribute.getName().startsWith(PREFIX_DECLARATION))
        prefixes.put(attribute.getValue(), attribute.getName().substring(PREFIX_DECLARATION.length()));
    }
  }

  /**
   * Returns the namespaces of the given document, or <code>null</code> if
   * the document has no root element.
   */
  public static XmlNamespaces forDocument(DocumentWrapper doc) {
    Element root = doc.getDocument().getDocumentElement();
    return (root == null) ? null : new XmlNamespaces(root);
  }

  /**
   * Tests whether the document declares any namespace prefix.
   */
  public boolean isValid() {
    return !prefixes.isEmpty();
  }

  /**
   * Returns the prefix declared for the given namespace URI, or
   * <code>null</code> if none is.
   */
  public String getPrefix(String namespace) {
    return prefixes.get(namespace);
  }
}
