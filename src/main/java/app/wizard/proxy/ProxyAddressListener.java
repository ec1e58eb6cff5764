/*
 * Keeps the proxy port setting in step with the port field as text is typed or deleted, then
 * revalidates so the warning reflects the new value.
 */
package app.wizard.proxy;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.installer3.InstallationServices;

class ProxyAddressListener implements DocumentListener {

	final ProxySettingsScreen owner;

	ProxyAddressListener(ProxySettingsScreen viaThis) {
		owner = viaThis;
	}

	/**
	 * Attribute changes don't alter the text, so nothing is stored.
	 */
	public void changedUpdate(DocumentEvent ev) {

	}

	public void insertUpdate(DocumentEvent ev) {
		InstallationServices.getInstance().getInstallerMode().getSettings().setPort(owner.portField.getText());
		owner.validateInput();
	}

	public void removeUpdate(DocumentEvent ev) {
		InstallationServices.getInstance().getInstallerMode().getSettings().setPort(owner.portField.getText());
		owner.validateInput();
	}

}
