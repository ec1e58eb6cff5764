package app.richtext;

/**
 * May be responsible for fixed or variable width. For example, having a method
 * to calculate a value or providing a fixed value for the width of an item.
 */
public interface WidthProvider {

  /**
   * WrappingLabel subtracts its insets from this and falls back when it is not positive.
   */
  int getWidthValue();

  /**
   * True makes WrappingLabel's preferred width at least this value.
   */
  boolean isWidthFixed();
}
