package app.xml.element;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * Formats typed attribute values as comma separated numbers, the form that
 * {@link XmlAttribute} reads back.
 */
public class XmlValues {

  static final String SEPARATOR = ",";

  /** Formats a colour as <code>red,green,blue,alpha</code>. */
  public static String formatColor(Color value) {
    return value.getRed() + SEPARATOR + value.getGreen() + SEPARATOR + value.getBlue() + SEPARATOR + value.getAlpha();
  }

  /** Formats a dimension as <code>width,height</code>. */
  public static String formatDimension(Dimension value) {
    return value.width + SEPARATOR + value.height;
  }

  /** Formats a rectangle as <code>x,y,width,height</code>. */
  public static String formatRectangle(Rectangle value) {
    return value.x + SEPARATOR + value.y + SEPARATOR + value.width + SEPARATOR + value.height;
  }

  /** Formats a point as <code>x,y</code>. */
  public static String formatPoint2D(Point2D value) {
    return value.getX() + SEPARATOR + value.getY();
  }
}
