/*
 * Reacts to edits of the repository path and switches the page between backup mode and import
 * mode. The backupRequired and importRequired flags it writes on TeamworkServerPage are what
 * onApply and validateSettings later read. It shows the conversion message and backup panel for a
 * populated directory, and the import panel otherwise.
 */
package app.teamwork.setup;

import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.installer.finish.DirectoryChooserPanel;
import app.util.Log;

class RepositoryPathListener implements DocumentListener {
    final TeamworkServerPage page;
    final DirectoryChooserPanel repositoryField;
    final JTextArea messageArea;
    final JPanel backupPanel;
    final JPanel importPanel;

    RepositoryPathListener(TeamworkServerPage page, DirectoryChooserPanel repositoryField, JTextArea messageArea,  JPanel backupPanel, JPanel importPanel) {
        this.page = page;
        this.repositoryField = repositoryField;
        this.messageArea = messageArea;
        this.backupPanel = backupPanel;
        this.importPanel = importPanel;
    }

    public void insertUpdate(DocumentEvent e) {
        updateState();
    }

    public void removeUpdate(DocumentEvent e) {
        updateState();
    }

    public void changedUpdate(DocumentEvent e) {
        updateState();
    }

    private void updateState(){
        String repDir = repositoryField.getPath();
        try {
            boolean dirFound = false;
            // A null or empty path falls through to import mode.
            if (repDir != null && repDir.length() != 0)
            {
                File repDirPath = new File(repDir);
                if (repDirPath.exists()) {
                    // File.list returns null for a plain file or an unreadable path. That case,
                    // like an empty directory, counts as "not found", so only a directory with at
                    // least one entry selects backup mode.
                    String[] list = repDirPath.list();
                    if (list != null && list.length > 0) {
                        dirFound = true;
                    }
                }
            }
            // The two flags are always set as opposites here, so at most one mode is active once
            // the path has changed.
            if (dirFound) {
                messageArea.setText("Repository directory exists and it may be modified in convertion for working with current version structure. For avoiding files lost in convertion, the repository will be backup as a Zip File.");
                messageArea.setVisible(true);
                backupPanel.setVisible(true);
                importPanel.setVisible(false);
                page.backupRequired = true;
                page.importRequired = false;
            }
            else {
                importPanel.setVisible(true);
                messageArea.setVisible(false);
                backupPanel.setVisible(false);
                page.backupRequired = false;
                page.importRequired = true;
            }
        } catch (Exception e) {
            Log.error(e);
        }
    }
}
