package app.xml.element;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import org.w3c.dom.Attr;

import app.xml.format.UnicodeEscapes;

/**
 * Class wrapping a DOM attribute node. The typed getters parse the value in
 * the forms written by {@link XmlElement} and {@link XmlValues}, and return
 * the given default when the value cannot be read.
 */
public class XmlAttribute extends DomNode {

  /**
   * Wraps the given attribute node.
   *
   * @param attr  the node that this implementation wraps.
   */
  XmlAttribute(Attr attr) {
    super(attr);
  }

  private Attr getAttr() {
    return (Attr) getNode();
  }

  public String getName() {
    return getAttr().getName();
  }

  /**
   * Get the value of the attribute, with unicode escapes decoded when the
   * node is dirty (the form {@link XmlElement#setAttributeChecked} writes).
   */
  public String getValue() {
    String value = getAttr().getValue();

    if (isDirty())
      value = UnicodeEscapes.unescapeUnicode(value);

    return value;
  }

  //*******************************************************************************
  //
  // Typed Values
  //
  //*******************************************************************************
  public boolean isIntValue() {
    try {
      Integer.parseInt(getValue().trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public boolean isInteger() {
    return isIntValue();
  }

  public int getIntValue() {
    return getIntValue(-1);
  }

  public int getIntOrDefault(int defaultValue) {
    return getIntValue(defaultValue);
  }

  public int getIntValue(int defaultValue) {
    try {
      return Integer.parseInt(getValue().trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public long getLongValue(long defaultValue) {
    try {
      return Long.parseLong(getValue().trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public short getShortValue(short defaultValue) {
    try {
      return Short.parseShort(getValue().trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public char getCharValue(char defaultValue) {
    String value = getValue();
    return (value.length() > 0) ? value.charAt(0) : defaultValue;
  }

  public boolean getBooleanValue(boolean defaultValue) {
    String value = getValue().trim();

    if (value.equalsIgnoreCase(Boolean.TRUE.toString()))
      return true;
    if (value.equalsIgnoreCase(Boolean.FALSE.toString()))
      return false;

    return defaultValue;
  }

  public double getDoubleValue(double defaultValue) {
    try {
      return Double.parseDouble(getValue().trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public float getFloatValue(float defaultValue) {
    try {
      return Float.parseFloat(getValue().trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /**
   * Parses the value as the given count of comma separated numbers.
   *
   * @return the numbers, or <code>null</code> if the value has another form.
   */
  private double[] getNumbers(int count) {
    String[] parts = getValue().split(XmlValues.SEPARATOR);
    if (parts.length != count)
      return null;

    double[] numbers = new double[count];
    try {
      for (int i = 0; i < count; i++)
        numbers[i] = Double.parseDouble(parts[i].trim());
    } catch (NumberFormatException e) {
      return null;
    }
    return numbers;
  }

  public Color getColorValue(Color defaultValue) {
    double[] n = getNumbers(4);
    try {
      return (n == null) ? defaultValue : new Color((int) n[0], (int) n[1], (int) n[2], (int) n[3]);
    } catch (IllegalArgumentException e) {
      // Component Out Of Range
      return defaultValue;
    }
  }

  public Dimension getDimensionValue(Dimension defaultValue) {
    double[] n = getNumbers(2);
    return (n == null) ? defaultValue : new Dimension((int) n[0], (int) n[1]);
  }

  public Rectangle getRectangleValue(Rectangle defaultValue) {
    double[] n = getNumbers(4);
    return (n == null) ? defaultValue : new Rectangle((int) n[0], (int) n[1], (int) n[2], (int) n[3]);
  }

  public Point getPointValue(Point defaultValue) {
    double[] n = getNumbers(2);
    if (n == null)
      return defaultValue;

    Point value = new Point();
    value.setLocation(n[0], n[1]);
    return value;
  }

  public Point2D getPoint2DValue(Point2D defaultValue) {
    Point2D value = getPoint2DDoubleValue(null);
    return (value == null) ? defaultValue : value;
  }

  public Point2D.Double getPoint2DDoubleValue(Point2D.Double defaultValue) {
    double[] n = getNumbers(2);
    return (n == null) ? defaultValue : new Point2D.Double(n[0], n[1]);
  }

  public Point2D.Float getPoint2DFloatValue(Point2D.Float defaultValue) {
    double[] n = getNumbers(2);
    return (n == null) ? defaultValue : new Point2D.Float((float) n[0], (float) n[1]);
  }
}
