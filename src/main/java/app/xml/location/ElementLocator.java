package app.xml.location;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Maps out line and column numbers from the posted XML document. */
public abstract interface ElementLocator {
  /** Creates a new (pending) location. The location info is not
   * available immediately, but after mapping out the elements and
   * columns. */
  public ElementLocation newLocation(int line, int column);

  /** Assigns the pending locations to the elements of the document. */
  public void mapDocument(Document doc);

  /** Returns the location of the specified element. Undefined on other
   * documents. */
  public ElementLocation getLocation(Element e);

  /**
   * Start line and column of the element, or -1 when no location is known for it.
   */
  public int getLine(Element e);
  public int getColumn(Element e);
}
