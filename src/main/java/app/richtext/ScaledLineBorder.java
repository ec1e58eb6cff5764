/*
 * Wraps a fixed LineBorder and, on each scale change, rebuilds a copy whose thickness is the base
 * thickness times the scale, rounded; painting, insets and opacity all use that copy.
 */
package app.richtext;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.LineBorder;

/**
 * A line border whose thickness gets scaled.
 *
 */
public class ScaledLineBorder
    extends ScaledBorder {
  private final LineBorder base;
  private LineBorder scaled;

  public ScaledLineBorder(LineBorder base) {
    this.base = base;
    // The stored scale starts at 0.0, so setting 1 always triggers the first rebuild; base must
    // already be assigned because the rebuild reads it.
    setScale(1);
  }

  @Override
  protected void onScaleChanged() {
    int thickness = (int) Math.round(base.getThickness() * getScale());
    scaled = new LineBorder(base.getLineColor(), thickness, base.getRoundedCorners());
  }

  @Override
  public void paintBorder(
      Component c, Graphics g, int x, int y, int width, int height) {
    scaled.paintBorder(c, g, x, y, width, height);
  }

  @Override
  public Insets getBorderInsets(Component c) {
    return (scaled.getBorderInsets(c));
  }

  @Override
  public boolean isBorderOpaque() {
    return (scaled.isBorderOpaque());
  }
}
