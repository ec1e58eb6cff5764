/*
 * Copies the selected server's description into the read-only description field whenever the combo
 * selection changes.
 */
package app.ui.patch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import app.upgrade.ServerEntry;

class ServerSelectionListener implements ItemListener {
	final JComboBox box;
	final JTextField urlField;
	final UpdatePanel owner;

	ServerSelectionListener(UpdatePanel owner, JComboBox box, JTextField urlField) {
		this.owner = owner;
		this.box = box;
		this.urlField = urlField;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// It reads the combo's current item rather than the event's item, so deselect events also
		// leave the field matching the selection, and a null selection empties it.
		ServerEntry selected = (ServerEntry) this.box.getSelectedItem();
		if (selected != null) {
			this.urlField.setText(selected.getDescription());
		} else {
			this.urlField.setText("");
		}
	}
}
