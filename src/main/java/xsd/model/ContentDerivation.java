/*
 * Shared base for restriction and extension wrappers inside a content model. It adds only read and
 * write access to the element's base attribute, which names the type being derived from.
 */
package xsd.model;

import app.xml.element.XmlElement;

public abstract class ContentDerivation extends NamespacedElement {
  // Attributes
  protected static final String BASE_ATTR = "base";

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  ContentDerivation(XmlElement node) {
    super(node);
  }

  // //////////////////////////////////////////////////////////////////////
  // API Methods
  // //////////////////////////////////////////////////////////////////////
  public String getBase() {
    // Returns the raw attribute string; no prefix resolution happens here.
    return getNode().getAttribute(BASE_ATTR);
  }

  public void setBase(String value) {
    getNode().setAttribute2(
        BASE_ATTR,
        value);
  }
}
