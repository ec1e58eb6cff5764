/*
 * Defines the field element of an identity constraint, adding only its qualified name to what
 * XPathHolder provides.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class IdentityField extends XPathHolder {

  static final String FIELD_TAG = "field";

  public static String QNAME = defaultPrefix + FIELD_TAG;

  IdentityField(XmlElement element) {
    super(element);
  }
}
