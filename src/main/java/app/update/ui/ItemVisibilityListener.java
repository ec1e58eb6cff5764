/*
 * Reacts to item changes on the settings page: the internal-server radio button shows or hides the
 * URL panel, and every change, from any source, refreshes the check button.
 */
package app.update.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemVisibilityListener implements ItemListener {
	final SettingsItem dialog;

	ItemVisibilityListener(SettingsItem dialog) {
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == dialog.internalRadio)
			dialog.urlPanel.setVisible(dialog.internalRadio.isSelected());
		dialog.updateCheckButton();
	}
}
