package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Renames the selected theme when the rename button is clicked.
 */
class SecondaryCommandListener implements ActionListener {
    final GradientSettingsPanel owner;
    SecondaryCommandListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent e) {
        // Also reached by double-clicking the list, through the rename button.
        owner.renameSelectedTheme();
    }
}
