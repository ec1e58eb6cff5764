/*
 * Holds the five components that make up one row of EditableList, so RemoveRowListener can take
 * each off the panel and the list can enable, disable or hide the buttons.
 */
package ui.widgets;

import java.awt.Component;

import app.db.StatefulButton;

public class EditorRow<T extends Component> {
    public final T editor;
    public final Component spacer;
    public final StatefulButton addButton;
    public final StatefulButton removeButton;
    public final Component glue;
    
    public EditorRow(T editor, Component spacer, StatefulButton addButton, StatefulButton removeButton, Component glue) {
        this.editor = editor;
        this.spacer = spacer;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.glue = glue;
    }
}
