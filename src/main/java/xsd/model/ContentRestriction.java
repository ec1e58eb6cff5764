/*
 * Restriction wrapper used by SimpleContentElement. Its element name always equals
 * SimpleTypeRestriction's, since both use the local name restriction.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class ContentRestriction extends ContentDerivation {
  static final String LOCAL_NAME = "restriction";
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  ContentRestriction(XmlElement node) {
    super(node);
  }
}
