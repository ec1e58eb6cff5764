/*
 * Supplies one constant width, always reported as fixed, for layout code such as WrappingLabel's
 * preferred-size calculation.
 */
package app.richtext;

public class FixedWidth implements WidthProvider {

  private final int width;

  public FixedWidth(int width) {
    this.width = width;
  }

  @Override
  public int getWidthValue() {
    return this.width;
  }

  @Override
  public boolean isWidthFixed() {
    return true;
  }
}
