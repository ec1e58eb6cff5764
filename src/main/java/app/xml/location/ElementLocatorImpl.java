package app.xml.location;

import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Maps out line and column numbers from the posted XML document. */
public class ElementLocatorImpl implements ElementLocator {
  // LOCATION MAPPING

  // a temporary list for pending ElementLocation instances
  private Vector pending = new Vector();

  // the existing element locations
  private HashMap locationsByElement;

  @Override
  public ElementLocation newLocation(int line, int column) {
    ElementLocation rv = new ElementLocation(line, column);
    pending.add(rv);
    return rv;
  }

  /**
   * Pending locations are consumed in creation order, so one must have been created per element in
   * document order; an empty list throws NoSuchElementException.
   */
  private void mapElement(Element e) {
    Object location = pending.firstElement();
    locationsByElement.put(e, location);

    pending.remove(0);
  }

  /**
   * Call once, after parsing and before any lookup; pending is released at the end, so later
   * newLocation or mapDocument calls fail.
   */
  @Override
  public void mapDocument(Document doc) {
    // initialize a fresh location map
    locationsByElement = new HashMap();

    // map the pending document locations
    Element e = doc.getDocumentElement();
    // Root first, then children depth-first, which is the order in which start tags appear in the
    // source.
    mapElement(e);
    mapChildren(e);

    // the pending locations should be orphans now
    if (!pending.isEmpty()) {
      throw new RuntimeException("Unexpected element location mapper error");
    }

    // release temporary pending list
    pending = null;
  }

  private void mapChildren(Element e) {
    NodeList children = e.getChildNodes();
    for (int i = 0, l = children.getLength(); i < l; i ++) {
      Node n = children.item(i);
      if (n instanceof Element) {
        Element c = (Element) n;
        mapElement(c);
        mapChildren(c);
      }
    }
  }

  @Override
  public ElementLocation getLocation(Element e) {
    ElementLocation rv;
    // Before mapDocument the map is null and this throws NullPointerException; elements of other
    // documents give null.
    rv = (ElementLocation) locationsByElement.get(e);

    return rv;
  }

  @Override
  public int getLine(Element e) {
    int rv = -1;
    ElementLocation loc = getLocation(e);
    if (loc != null) {
      rv = loc.getStartLine();
    }
    return rv;
  }

  @Override
  public int getColumn(Element e) {
    int rv = -1;
    ElementLocation loc = getLocation(e);
    if (loc != null) {
      rv = loc.getStartColumn();
    }
    return rv;
  }
}
