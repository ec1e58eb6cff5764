/*
 * Keeps the automatic-connection controls (server combo, refresh button and description field)
 * enabled only while the automatic radio is selected. It reads the radio's current state rather
 * than the event, so both selection and deselection events end in the matching state.
 */
package app.ui.patch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class ConnectionModeListener implements ItemListener {
	final JComboBox box;
	final JButton button;
	final JTextField field;
	final UpdatePanel owner;

	ConnectionModeListener(UpdatePanel owner, JComboBox box, JButton button, JTextField field) {
		this.owner = owner;
		this.box = box;
		this.button = button;
		this.field = field;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		boolean enabled = this.owner.autoRadio.isSelected();
		this.box.setEnabled(enabled);
		this.button.setEnabled(enabled);
		this.field.setEnabled(enabled);
	}
}
