/*
 * Handles the enable checkbox: it stores the checkbox state in the shared proxy settings first, so
 * the later validation reads it, then updates the fields' enabled state and the port warning.
 */
package app.wizard.proxy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import app.installer3.InstallationServices;

class ProxyToggleListener implements ItemListener {
	final ProxySettingsScreen owner;
	final JCheckBox checkBox;

	ProxyToggleListener(ProxySettingsScreen viaThis, JCheckBox fromThis) {
		owner = viaThis;
		checkBox = fromThis;
	}

	public void itemStateChanged(ItemEvent ev) {
		InstallationServices.getInstance().getInstallerMode().getSettings().setEnabled(checkBox.isSelected());
		owner.updateFieldsEnabled();
		owner.validateInput();
	}

}
