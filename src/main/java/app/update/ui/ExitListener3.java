/*
 * Ends the whole JVM with status 0 when its action fires; the stored settings page is never
 * consulted.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener3 implements ActionListener {
    final SettingsItem dialog;

    ExitListener3(SettingsItem dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        System.exit(0);
    }
}
