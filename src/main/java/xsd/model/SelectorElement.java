/*
 * Wraps a selector element. All behaviour comes from XPathHolder; this class only supplies an
 * element name built from defaultPrefix.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class SelectorElement extends XPathHolder {
  static final String LOCAL_NAME = "selector";
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  SelectorElement(XmlElement node) {
    super(node);
  }
}
