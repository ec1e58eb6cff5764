/*
 * Two layout directions: side by side, or one above the other.
 */
package app.ui2;

public enum Orientation { LeftRight, TopBottom }
