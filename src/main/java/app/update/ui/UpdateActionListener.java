/*
 * Handles the update button: confirms realignment when needed, then either advances, uninstalls
 * IDE integrations or upgrades the selection.
 */
package app.update.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {
    final UpdatePanel panel;

    UpdateActionListener(UpdatePanel panel) {
        this.panel = panel;
    }
    
    public void actionPerformed(ActionEvent e) {
        UpdateOption updateOption = panel.detectLicensedProduct();
        // A skip-allowed option needs the user's confirmation, and a refusal cancels the whole
        // action.
        if (updateOption.skipAllowed) {
            if (!panel.confirmProductRealignment(updateOption)) {
                return;
            }
        }
        if (panel.buildRadio.isVisible() && panel.buildRadio.isSelected()) {
            // With the build option active and no installed IDEs recorded, null or empty, the
            // wizard advances directly; otherwise the integrations are uninstalled first.
            if (panel.installedIdes == null || panel.installedIdes.length == 0) {
                panel.wizard.advance();
            }
            else {
                panel.uninstallIdeIntegrations(panel.installedIdes);
            }
        } else {
            // The clicked component is passed on with the callback, which decides between
            // downloading and hiding the log.
            panel.integrationController.upgradeSelected(new UpdateActionCallback(this), (Component) e.getSource());
            
        }
    }

}
