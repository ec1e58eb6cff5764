/*
 * Removes one row from an EditableList after the user confirms: its five components leave the
 * panel, it leaves the list's rows, and the panel is revalidated before the listeners are told.
 */
package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.Dialogs;
import app.i18n.Translator;

class RemoveRowListener implements ActionListener {
    final EditorRow row;
    final EditableList owner;
    
    RemoveRowListener(EditableList owner, EditorRow row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // option type 0 asks yes/no; 0 is the answer "yes"
        int result = Dialogs.showConfirmDialog(
        		owner.panel,
        		Translator.translate("Are you sure you want to remove the item?"),
        		owner.title,
        		0
        );
        
        // Any other result leaves the list untouched.
        if(result == 0) {
            // Each of the five components is removed, because addRow added each one to the panel
            // separately.
            owner.panel.remove(row.spacer);
            owner.panel.remove(row.editor);
            owner.panel.remove(row.addButton);
            owner.panel.remove(row.removeButton);
            owner.panel.remove(row.glue);
            owner.rows.remove(row);
            owner.panel.revalidate();
            
            if(owner.rows.size() == 1) {
            	// there's only one row remaining; disable its remove button
                ((EditorRow) owner.rows.get(0)).removeButton.setEnabled(false);
            }
            
            // If the first row was removed, the new first row would otherwise keep a visible
            // spacer above it.
            if(owner.rows.size() > 0) {
            	// the first row never shows a spacer
            	((EditorRow) owner.rows.get(0)).spacer.setVisible(false);
            }
            
            owner.notifyListeners();
        }
    }
}
