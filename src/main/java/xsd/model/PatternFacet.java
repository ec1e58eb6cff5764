package xsd.model;

import app.xml.element.XmlElement;

/**
 * Models a "pattern" facet whose only data is the "value" attribute.
 */
public class PatternFacet extends SchemaComponent {
  static final String LOCAL_NAME = "pattern";
  /**
   * Rewritten by SchemaElement.applyPrefix, hence not final.
   */
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // Attributes
  protected static final String VALUE_ATTR = "value";

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  PatternFacet(XmlElement node) {
    super(node);
  }

  // //////////////////////////////////////////////////////////////////////
  // API Methods
  // //////////////////////////////////////////////////////////////////////

  /**
   * Set the 'value' attribute of the element
   * @param value A String object of the new value
   */
  public void setValue(String value) {
    getNode().setAttribute2(
        VALUE_ATTR,
        value);
  }

  /**
   * Returns the 'value' attribute of the element
   * @return A String object containing the value or null if no value
   */
  public String getValue() {
    return getNode().getAttribute(VALUE_ATTR);
  }

  /**
   * Test if the element has a value.
   * @return A boolean of true if the value exists
   */
  public boolean hasValue() {
    // Checks presence only; the value itself is neither read nor tested.
    return getNode().hasAttribute2(VALUE_ATTR);
  }
}
