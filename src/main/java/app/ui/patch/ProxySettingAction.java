/*
 * Loads the proxy settings panel and opens it in a plain modal message dialog. It persists the
 * values after the dialog closes, however it was closed.
 */
package app.ui.patch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ProxySettingAction implements ActionListener {
   final UpdatePanel owner;

   ProxySettingAction(UpdatePanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      owner.proxyPanel.load();
      JOptionPane.showMessageDialog(this.owner.buildComponent(), owner.proxyPanel.getComponent(), "Proxy Setting", -1);
      owner.proxyPanel.persist();
   }
}
