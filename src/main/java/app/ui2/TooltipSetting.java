/*
 * Toolbar tooltip choices; ToolBarOptions.tooltipsOf falls back to Yes for null.
 */
package app.ui2;

public enum TooltipSetting {
    Yes,
    No,
    FollowPresentation;
}
