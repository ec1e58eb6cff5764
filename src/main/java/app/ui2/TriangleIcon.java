/*
 * Draws a filled, anti-aliased triangle pointing up or down in a square of the given size. The
 * color, size and direction are fixed when the icon is built.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class TriangleIcon implements Icon {
  public static final int DIRECTION_UP        = 0;
  public static final int DIRECTION_DOWN      = 1;

  private static final Color DEFAULT_COLOR  = Color.DARK_GRAY;
  private static final int DEFAULT_SIZE = 6;

  private Color color;
  private int size;
  private int direction;

  public TriangleIcon (int direction) {
    configure (DEFAULT_COLOR, DEFAULT_SIZE, direction);
  }

  public TriangleIcon (Color color_, int size_, int direction_) {
    configure (color_, size_, direction_);
  }

  @Override
  public void paintIcon (Component c, Graphics g, int x, int y) {
    // Only the two direction constants draw anything. Any other direction value leaves the area
    // empty.
    switch (direction) {
      case DIRECTION_UP:
        paintUp (g, x, y);
        break;
      case DIRECTION_DOWN:
        paintDown (g, x, y);
        break;
    }
  }

  @Override
  public int getIconWidth () {
    return size;
  }

  @Override
  public int getIconHeight () {
    return size;
  }

  private void configure (Color color_, int size_, int direction_) {
    color       = color_;
    size        = size_;
    direction   = direction_;
  }

  private void paintDown (Graphics g, int x, int y) {
    // The cast assumes the Graphics passed in is a Graphics2D, as Swing normally supplies.
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    try {
      // The flat edge runs along the top and the tip sits at the bottom middle. With size 6 at
      // (0,0) the points are (0,0), (6,0) and (3,6).
      int xPoints[] = { x, x + size, x + size / 2 };
      int yPoints[] = { y, y, y + size };

      g.setColor (color);
      g.fillPolygon (xPoints, yPoints, xPoints.length);
    } finally {
      // Afterwards the anti-aliasing hint is set to the default value, not to whatever it was
      // before.
      g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }
  }

  private void paintUp (Graphics g, int x, int y) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    try {
      
      int xPoints[] = { x, x + size, x + size / 2 };
      // This mirrors paintDown: the base is at the bottom edge and the tip is at the top middle.
      int yPoints[] = { y + size, y + size, y };

      g.setColor (color);
      g.fillPolygon (xPoints, yPoints, xPoints.length);
    } finally {
      g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }
  }

}
