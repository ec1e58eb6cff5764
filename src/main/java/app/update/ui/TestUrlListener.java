/*
 * Checks whether the internal update server URL typed on the proxy page can supply update
 * information, and reports Success or Failed in a dialog. The URL is first copied into the
 * caller's text component and then resolved through SettingsItem into a server selection. The test
 * passes only when UpdateXmlManager returns an update info file for the selected server and that
 * file exists. The file is deleted afterwards.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.dialog.Dialogs;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerSelection;

class TestUrlListener implements ActionListener {
    final JTextComponent c;
    final ProxySettingPage page;

    TestUrlListener(ProxySettingPage page, JTextComponent c) {
        super();
        this.page = page;
        this.c = c;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String url = page.urlField.getText();
        c.setText(url);
        ServerSelection sv = SettingsItem.resolveUrl(url);
        boolean success = false;
        // If the URL does not resolve, or no server is selected, the result is a failure and no
        // update info file is requested.
        if (sv == null || sv.selected == null) {
            success = false;
        } else {
            File productConfig = UpdateXmlManager.getUpdateInfoXml(sv.selected);
            success = productConfig != null && productConfig.exists();
            if (success) {
                productConfig.delete();
            }
        }
        if (success) {
            Dialogs.showMessageDialog2(SwingUtilities.getRoot(page.getBody()), "Success.", "Test", JOptionPane.INFORMATION_MESSAGE);
        } else {
            Dialogs.showMessageDialog2(SwingUtilities.getRoot(page.getBody()), "Failed.", "Test", JOptionPane.ERROR_MESSAGE);
        }
    }
}
