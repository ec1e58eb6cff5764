/*
 * Finishes an update check on the settings page with the server entry it received. It applies the
 * entry, restores the check button's label and enables it again. When applyServer returns true it
 * moves the wizard forward, first going back to the main section if another page is showing.
 */
package app.update.ui;

import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;

class UpdateCheckFinisher implements Runnable {
    final ServerEntry result;
    final SettingsItem dialog;

    UpdateCheckFinisher(SettingsItem dialog, ServerEntry result) {
        this.dialog = dialog;
        this.result = result;
    }

    public void run() {
        ServerSelection selection = new ServerSelection(result);
        boolean hasUpdate = dialog.applyServer(selection, false);
        dialog.checkButton.setText("Check Updates");
        dialog.checkButton.setEnabled(true);
        if (hasUpdate) {
            if (dialog.wizard.currentPage() == dialog)
                dialog.owner.advance();
            else {
                dialog.wizard.showMainSection();
                dialog.owner.advance();
            }
        }
    }
}
