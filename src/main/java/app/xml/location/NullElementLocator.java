/*
 * Records no locations. newLocation returns null and mapDocument does nothing, while lookups
 * report -1 and getLocation returns a new (-1, -1) location rather than null.
 */
package app.xml.location;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Null object locator that knows no element locations. */
public class NullElementLocator implements ElementLocator {
  @Override
  public ElementLocation newLocation(int line, int column) {
    return null;
  }
  @Override
  public void mapDocument(Document doc) {
  }
  @Override
  public ElementLocation getLocation(Element e) {
    return new ElementLocation(-1, -1);
  }
  @Override
  public int getLine(Element e) {
    return -1;
  }
  @Override
  public int getColumn(Element e) {
    return -1;
  }
}
