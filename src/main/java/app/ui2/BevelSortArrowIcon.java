package app.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The sort arrow of a table header column, pointing up (0) for an ascending
 * sort and down (1) for a descending one, drawn with bevelled edges: lit from
 * the top left when raised, sunken otherwise, and darker when pressed.
 */
public class BevelSortArrowIcon implements Icon {
  private static final int UP = 0;
  private static final int SIZE = 8;

  private final int direction;
  private final boolean raised;
  private final boolean pressed;

  public BevelSortArrowIcon (int direction, boolean raised, boolean pressed) {
    this.direction = direction;
    this.raised = raised;
    this.pressed = pressed;
  }

  @Override
  public void paintIcon (Component c, Graphics g, int x, int y) {
    Color light = UIManager.getColor (pressed ? "controlLtHighlight" : "controlHighlight");
    Color dark = UIManager.getColor (pressed ? "controlDkShadow" : "controlShadow");
    Color lit = raised ? light : dark;
    Color shaded = raised ? dark : light;
    int right = x + SIZE - 1;
    int bottom = y + SIZE - 1;
    int middle = x + SIZE / 2;
    if (direction == UP) {
      g.setColor (lit);
      g.drawLine (x, bottom, middle, y);
      g.setColor (shaded);
      g.drawLine (middle, y, right, bottom);
      g.drawLine (x, bottom, right, bottom);
    } else {
      g.setColor (lit);
      g.drawLine (x, y, right, y);
      g.drawLine (x, y, middle, bottom);
      g.setColor (shaded);
      g.drawLine (right, y, middle, bottom);
    }
  }

  @Override
  public int getIconWidth () {
    return SIZE;
  }

  @Override
  public int getIconHeight () {
    return SIZE;
  }
}
