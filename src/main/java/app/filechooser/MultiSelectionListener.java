package app.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Set the file list's selection mode when multi-selection gets turned on or
 * off.
 */

 class MultiSelectionListener implements PropertyChangeListener {
    final FileBrowserPanel panel;

    MultiSelectionListener(FileBrowserPanel panel) {
        this.panel = panel;
    }

    /**
     * Reads the mode from the chooser rather than the event; only the view currently shown is
     * updated.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        panel.currentView
                .setMultiSelection(panel.chooser.isMultiSelectionEnabled());
    }
};
