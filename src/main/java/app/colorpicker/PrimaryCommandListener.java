package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a new theme when the add button is clicked.
 */
class PrimaryCommandListener implements ActionListener {
    final GradientSettingsPanel owner;
    PrimaryCommandListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent e) {
        // Delegates to the owner; the add button's enabled state is managed by EnableGroupPanel.
        owner.addNewTheme();
    }
}
