/*
 * Keeps the read-only description field in step with the server combo box, showing the selected
 * entry's description.
 */
package app.update.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import app.upgrade.ServerEntry;

class ServerSelectionListener implements ItemListener {
	final JComboBox box;
	final JTextField field;
	final UpdateSynchronizerPage owner;
	
	ServerSelectionListener(UpdateSynchronizerPage owner, JComboBox box, JTextField field) {
		this.owner = owner;
		this.box = box;
		this.field = field;
	}
	
	public void itemStateChanged(ItemEvent e) {
		ServerEntry selected = (ServerEntry) box.getSelectedItem();
		// Null means nothing is selected, as after the model is cleared, so the field is blanked
		// instead of keeping an old description.
		if (selected != null) {
			field.setText(selected.getDescription());
		}
		else {
			field.setText("");
		}
	}
}
