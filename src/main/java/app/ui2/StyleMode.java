/*
 * Toolbar style choices; ToolBarOptions.styleOf falls back to Default for null.
 */
package app.ui2;

public enum StyleMode {
    Default,
    Minimal,
}
