/*
 * Wraps an enumeration facet element, reading and writing its single value attribute and iterating
 * the annotation children under it.
 */
package xsd.model;

import java.util.Iterator;

import app.xml.element.XmlElement;

public class EnumerationFacet extends SchemaComponent {

  static final String ENUMERATION_TAG = "enumeration";

  public static String qualifiedName = defaultPrefix + ENUMERATION_TAG;


  protected static final String VALUE_ATTR = "value";

  EnumerationFacet(XmlElement e) {
    super(e);
  }

  public void setValue(String value) {
    getNode().setAttribute2(EnumerationFacet.VALUE_ATTR, value);
  }

  public String getValue() {
    return getNode().getAttribute(EnumerationFacet.VALUE_ATTR);
  }

  public boolean hasValue() {
    return getNode().hasAttribute2(EnumerationFacet.VALUE_ATTR);
  }

  public Iterator iterateAnnotations() {
    // Covers only the children matching AnnotationElement.ANNOTATION_QNAME, taken from the list
    // that getChildren returns.
    return getChildren(AnnotationElement.ANNOTATION_QNAME).iterator();
  }
}
