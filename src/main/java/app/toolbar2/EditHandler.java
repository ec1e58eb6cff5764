/*
 * Copy and paste operations that the edit toolbar's buttons call.
 */
package app.toolbar2;

import app.db.ToolbarComponent;

public interface EditHandler extends ToolbarComponent {
    public abstract void copy();

    public abstract void paste();
}
