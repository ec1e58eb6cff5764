/*
 * Disables the server combo, refresh button and description field while the random check box is
 * ticked, and enables them again when it is cleared.
 */
package app.update.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class RandomModeListener implements ItemListener {
	final JComboBox box;
	final JButton button;
	final JTextField field;
	final UpdateSynchronizerPage owner;
	
	RandomModeListener(UpdateSynchronizerPage owner, JComboBox box, JButton button, JTextField field) {
		this.owner = owner;
		this.box = box;
		this.button = button;
		this.field = field;
	}
	
	public void itemStateChanged(ItemEvent e) {
		// The controls' state is the inverse of the box; onShow toggles the box twice so this
		// listener always fires and the controls match the final state.
		boolean enable = !owner.randomCheckBox.isSelected();
		box.setEnabled(enable);
		button.setEnabled(enable);
		field.setEnabled(enable);
	}
}
