package app.xml.location;

import javax.xml.parsers.DocumentBuilder;

/**
 * An XML document builder that can map out its XML element locations.
 */
public abstract class LocatingDocumentBuilder extends DocumentBuilder {
  /** Returns the location mapper of this document builder,
   * or null if no location mapper is registered on this
   * document builder. */
  public abstract ElementLocator getLocationMapper();
}
