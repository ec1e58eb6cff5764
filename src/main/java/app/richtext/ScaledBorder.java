/*
 * Keeps a border's scale factor and calls the subclass hook only when a new value differs from the
 * stored one.
 */
package app.richtext;

import javax.swing.border.Border;

public abstract class ScaledBorder
    implements Border {
  private double scale;

  public void setScale(double scale) {
    if (this.scale != scale) {
      this.scale = scale;
      onScaleChanged();
    }
  }

  public double getScale() {
    return (scale);
  }

  protected abstract void onScaleChanged();
}
