/*
 * Validates the import directory on every edit of its text and shows or hides a warning beside it.
 * Each insert, remove or attribute change runs the same check, so the warning always reflects the
 * current text. The repository test itself is delegated to the page's isValidRepository.
 */
package app.teamwork.setup;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.installer.finish.DirectoryChooserPanel;
import app.util.Log;
import app.warning.WarningComponent;

class ImportPathListener implements DocumentListener {
    final TeamworkServerPage page;
    final DirectoryChooserPanel  importField;
    final WarningComponent        messagePanel;

    ImportPathListener(TeamworkServerPage page, DirectoryChooserPanel  importField,WarningComponent messagePanel) {
        this.page = page;
        this.importField = importField;
        this.messagePanel = messagePanel;
    }

    public void insertUpdate(DocumentEvent e) {
        validateImportDir();
    }

    public void removeUpdate(DocumentEvent e) {
        validateImportDir();
    }

    public void changedUpdate(DocumentEvent e) {
        validateImportDir();
    }

    /**
     * There are three outcomes. An empty or missing path shows "Repository not found". An existing
     * path without config/teamworkServer.xml shows "Invalid Repository". Anything else hides the
     * warning. The warning is anchored to the field's input component.
     */
    private void validateImportDir() {
        String importDir = importField.getPath();
        try {
            boolean pathFound = false;
            boolean validRepository = false;

            // A null or empty path skips the filesystem check, so pathFound stays false and it
            // reports "not found".
            if (importDir != null && importDir.length() != 0)
            {
                File importDirPath = new File(importDir);
                if (importDirPath.exists()) {
                    pathFound = true;
                    validRepository = page.isValidRepository(importDirPath);
                }
            }

            if (!pathFound) {
                messagePanel.setDetails("Repository not found", "Repository for importing does not exist.", importField.getInputComponent());
                messagePanel.getComponent().setVisible(true);
            }
            else if(validRepository == false) {
                messagePanel.setDetails("Invalid Repository", "The directory for importing is not a valid repository directory.", importField.getInputComponent());
                messagePanel.getComponent().setVisible(true);
            }
            else {
                messagePanel.getComponent().setVisible(false);
            }
        } catch (Exception e) {
            Log.error(e);
        }
    }
}
