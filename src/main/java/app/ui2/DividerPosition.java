/*
 * The three states tracked for a one-touch split pane's divider.
 */
package app.ui2;

public enum DividerPosition { Middle, Up, Down }
