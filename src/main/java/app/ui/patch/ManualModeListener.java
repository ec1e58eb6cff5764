/*
 * Keeps the URL field's enabled state in step with the manual radio. When manual mode is turned
 * off while the server list is still empty, it fetches the list so automatic mode has entries.
 */
package app.ui.patch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ManualModeListener implements ItemListener {
	final UpdatePanel owner;

	ManualModeListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		boolean enabled = this.owner.manualRadio.isSelected();
		this.owner.urlField.setEnabled(enabled);

		if (!enabled && this.owner.serverModel.getSize() == 0) {
			this.owner.refreshServers();
		}
	}
}
