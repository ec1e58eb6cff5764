/*
 * Lets a standard JAXP DocumentBuilder stand in as a LocatingDocumentBuilder that tracks no
 * locations. Each call is forwarded to a single builder created from the given factory at
 * construction.
 */
package app.xml.location;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Delegates to the default (non-locating) document builder. */
public class DelegatingDocumentBuilder extends LocatingDocumentBuilder {
  private final DocumentBuilder delegate;

  /**
   * Namespace awareness and validation are fixed by the factory's settings now; a
   * ParserConfigurationException reaches the caller.
   */
  public DelegatingDocumentBuilder(DocumentBuilderFactory factory)
      throws ParserConfigurationException {
    delegate = factory.newDocumentBuilder();
  }

  @Override
  public ElementLocator getLocationMapper() {
    // Null is the "no location mapper registered" case, so callers must check for it before asking
    // for element locations.
    return null;
  }

  @Override
  public Document parse(InputSource is) throws SAXException, IOException {
    return delegate.parse(is);
  }

  @Override
  public boolean isNamespaceAware() {
    return delegate.isNamespaceAware();
  }

  @Override
  public boolean isValidating() {
    return delegate.isValidating();
  }

  @Override
  public void setEntityResolver(EntityResolver er) {
    delegate.setEntityResolver(er);
  }

  @Override
  public void setErrorHandler(ErrorHandler eh) {
    delegate.setErrorHandler(eh);
  }

  @Override
  public Document newDocument() {
    return delegate.newDocument();
  }

  @Override
  public DOMImplementation getDOMImplementation() {
    return delegate.getDOMImplementation();
  }
}
