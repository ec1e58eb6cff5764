package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected theme when the remove button is clicked.
 */
class TertiaryCommandListener implements ActionListener {
    final GradientSettingsPanel owner;
    TertiaryCommandListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent e) {
        // Also reached by the Delete key, through the remove button.
        owner.removeSelectedTheme();
    }
}
