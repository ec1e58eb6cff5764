/*
 * Reads and writes the integer value attribute of a fractionDigits facet, defaulting to 0.
 */
package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class FractionDigitsFacet extends ValueConstraint {

  static final String FRACTION_DIGITS_TAG = "fractionDigits";

  public static String qualifiedName = defaultPrefix + FRACTION_DIGITS_TAG;

  private static final int DEFAULT_FRACTION_DIGITS = 0;

  FractionDigitsFacet(XmlElement e) {
    super(e);
  }

  public void setFractionDigits(int num) {
    getNode().setIntAttribute("value", num);
  }

  public int getFractionDigits() {
    XmlAttribute a = getNode().getAttributeNode2("value");
    if (a == null) {
      return DEFAULT_FRACTION_DIGITS;
    }

    // getIntValue receives 0 as its fallback. A negative result, e.g. value="-3", drops the
    // attribute and returns 0, so this getter can modify the document.
    int result = a.getIntValue(DEFAULT_FRACTION_DIGITS);
    if (result >= 0) {
      return result;
    }

    getNode().removeAttribute2("value");
    return DEFAULT_FRACTION_DIGITS;
  }
}
