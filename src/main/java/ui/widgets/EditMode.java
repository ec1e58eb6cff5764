package ui.widgets;

/**
 * Applied to every current row by EditableList.applyMode.
 */
public enum EditMode {
    /** add & remove buttons, and the editor are enabled */
    enable,
    /** add and remove buttons, and the editor are disabled */
    disable,
    /** the add and remove buttons are not visible and not enabled; only the editor */
    enableButNoAddRemove;
}
