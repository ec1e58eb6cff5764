/*
 * Paints an icon repeated across a width and height. It can tile along both axes or just one; an
 * axis with tiling off gets a single tile.
 */
package app.ui2;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class TiledImagePainter {
  private final ImageIcon icon;
  private final boolean tileHorizontal;
  private final boolean tileVertical;

  public TiledImagePainter(ImageIcon icon, boolean tileHorizontal, boolean tileVertical) {
    this.icon = icon;
    this.tileHorizontal = tileHorizontal;
    this.tileVertical = tileVertical;
  }

  public void paintTiled(Graphics g, int width, int height) {
    int iconW = icon.getIconWidth();
    int iconH = icon.getIconHeight();
    // With tiling off on an axis, the limit becomes one icon size, so one row or column is drawn.
    if (!tileHorizontal) { width = iconW; }
    if (!tileVertical  ) { height = iconH; }
    // Tiles start at the origin and step by the icon size. The last tile may run past the area;
    // for example, width 100 with 32-pixel icons draws at 0, 32, 64 and 96.
    for (int x=0; x < width; x += iconW) {
      for (int y=0; y < height; y += iconH) {
        g.drawImage(icon.getImage(), x, y, null);
      }
    }
  }
}
