package app.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// Filtering

/**
 * Refresh the panel when a new file filter is installed.
 */

 class FileFilterListener implements PropertyChangeListener {
    final FileBrowserPanel panel;

    FileFilterListener(FileBrowserPanel panel) {
        this.panel = panel;
    }

    /**
     * Any filter change reloads the listing so that it reflects the new filter.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        panel.refresh();
    }
};
