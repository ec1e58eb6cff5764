/*
 * Enables the manual server URL/path field only while the manual-connection radio button is
 * selected, on both select and deselect events.
 */
package app.update.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ManualModeListener implements ItemListener {
	final UpdateSynchronizerPage owner;
	
	ManualModeListener(UpdateSynchronizerPage owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		boolean enable = owner.useManualRadio.isSelected();
		owner.pathField.setEnabled(enable);
	}
}
