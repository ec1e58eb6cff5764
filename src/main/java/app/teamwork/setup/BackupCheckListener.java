/*
 * Keeps the backup file field's enabled state in step with a toggle button. Whenever the button's
 * selection changes, the field is enabled exactly when the button is selected.
 */
package app.teamwork.setup;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

import app.installer.finish.DirectoryChooserPanel;

class BackupCheckListener implements ItemListener {
    final TeamworkServerPage page;
    final DirectoryChooserPanel backupField;

    BackupCheckListener(TeamworkServerPage page, DirectoryChooserPanel backupField) {
        this.page = page;
        this.backupField = backupField;
    }

    public void itemStateChanged(ItemEvent event) {
        Object src = event.getSource();
        // Events whose source is not an AbstractButton are ignored and leave the field as it was.
        if (src instanceof AbstractButton) {
            AbstractButton button = (AbstractButton)src;
            boolean selected = button.isSelected();
            this.backupField.setEnabled(selected);
        }
    }
}
