/*
 * Keeps the favorites panel in step with its table selection. It updates the remove button and,
 * when allowed, pushes the selected folder into the panel's folder source.
 */
package app.filechooser;

import java.io.File;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FileSelectionListener implements ListSelectionListener {


    final FavoritesPanel owner;

    FileSelectionListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        int row = owner.table.getSelectedRow();
        if (row >= 0) {
            Object value = owner.model.getValueAt(row,0);
            File file = null;
            // Remove is enabled only for FileEntry rows whose entry is enabled; other rows, or no
            // selection at all, disable it.
            if (value instanceof FileEntry) {
                FileEntry entry = (FileEntry)value;
                file = entry.getFile();
                if (owner.removeButton != null) {
                    owner.removeButton.setEnabled(entry.isEnabled());
                }
            } else {
                if (owner.removeButton != null) {
                    owner.removeButton.setEnabled(false);
                }
            }
            if (file != null) {
                // The file is pushed only while selectionListening is on and it differs from
                // pendingFile, so reselecting the same folder does not set it again.
                if (owner.selectionListening) {
                    if (!file.equals(owner.pendingFile)) {
                        owner.folderSource.setFile(file);
                        owner.pendingFile = file;
                    }
                }
            }
        } else {
            if (owner.removeButton != null) {
                owner.removeButton.setEnabled(false);
            }
            // Clearing pendingFile lets the next selection of the same folder be pushed again.
            owner.pendingFile = null;
        }
        owner.updateButtons();
    }
}
