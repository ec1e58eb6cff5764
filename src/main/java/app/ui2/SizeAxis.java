/*
 * Selects which dimensions SameSizeLayout equalizes: the width, the height, or both.
 */
package app.ui2;

public enum SizeAxis {
  Width,
  Height,
  Both
}
