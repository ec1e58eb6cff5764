/*
 * Handles the check button. It relabels and disables the button, then queues the actual check
 * through invokeLater, so the check runs only after the current event has finished.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class UpdateCheckListener implements ActionListener {
    final SettingsItem dialog;

    UpdateCheckListener(SettingsItem dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.checkButton.setText("Checking update");
        dialog.checkButton.setEnabled(false);
        SwingUtilities.invokeLater(new UpdateCheckTask(this));
    }
}
