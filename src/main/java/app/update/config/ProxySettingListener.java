/*
 * Opens the shared proxy settings screen in a modal dialog when the proxy button is pressed.
 */
package app.update.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ProxySettingListener implements ActionListener {
	final UpdateSynchronizerPage owner;
	
	ProxySettingListener(UpdateSynchronizerPage owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The screen is filled from stored settings first; showMessageDialog blocks until closed,
		// so persist runs only after the user dismisses the dialog.
		owner.proxyPanel.load();
		JOptionPane.showMessageDialog(owner.buildComponent(), owner.proxyPanel.getComponent(), "Proxy Setting", JOptionPane.PLAIN_MESSAGE);
		owner.proxyPanel.persist();
	}
}
