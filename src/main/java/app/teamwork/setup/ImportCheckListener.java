/*
 * Keeps the import directory field's enabled state in step with a toggle button. Whenever the
 * button's selection changes, the field is enabled exactly when the button is selected.
 */
package app.teamwork.setup;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

import app.installer.finish.DirectoryChooserPanel;

class ImportCheckListener implements ItemListener {
    final TeamworkServerPage page;
    final DirectoryChooserPanel  importField;

    ImportCheckListener(TeamworkServerPage page, DirectoryChooserPanel  importField) {
        this.page = page;
        this.importField = importField;
    }

    public void itemStateChanged(ItemEvent event) {
        Object src = event.getSource();
        // Events whose source is not an AbstractButton are ignored and leave the field as it was.
        if (src instanceof AbstractButton) {
            AbstractButton button = (AbstractButton)src;
            boolean selected = button.isSelected();
            this.importField.setEnabled(selected);
        }
    }
}
