/*
 * Drawn at a slot's edge; it asks for 8x24 but paints to the height of the slot it belongs to
 * rather than to its own.
 */
package app.db;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/** Paints the separator and grip at the edge of a toolbar. */
class ToolbarGrip extends JComponent {

  public ReorderablePanel toolbar;

  public ToolbarGrip(ReorderablePanel toolbar) {
    super();
    this.toolbar = toolbar;
  }

  /** {@inheritDoc} */
  @Override
  public Dimension getPreferredSize() {
    return new Dimension(8, 24);
  }

  /** {@inheritDoc} */
  @Override
  public void paint(Graphics g) {

    Color color = UIManager.getColor("ToolBar.background");
    Color dark = color.darker();
    Color light = color.brighter();
    int h = toolbar.getHeight();

    // Columns 0 and 1 form the separator: a dark line followed by a light one.
    g.setColor(dark);
    g.drawLine(0, 0, 0, h);
    g.setColor(light);
    g.drawLine(1, 0, 1, h);

    // The raised grip appears only while the slot is unlocked, with light top and left edges and
    // dark right and bottom edges; for a slot 24 pixels high it spans rows 2 to 18.
    if (!toolbar.isLocked()) {
      g.setColor(light);
      g.drawLine(4, 2, 5, 2);
      g.drawLine(4, 2, 4, h - 7);
      g.setColor(color);
      g.drawLine(5, 3, 5, h - 8);
      g.setColor(dark);
      g.drawLine(6, 2, 6, h - 6);
      g.drawLine(4, h - 6, 6, h - 6);
    }
  }

}
