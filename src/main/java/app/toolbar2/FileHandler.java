/*
 * New and open operations that the file toolbar's buttons call.
 */
package app.toolbar2;

import app.db.ToolbarComponent;

public interface FileHandler extends ToolbarComponent {
    public abstract void newFile();

    public abstract void openFile();
}
