package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies transparency text edits from the text-field action command.
 */
class CommitActionListener implements ActionListener {
    final GradientSettingsPanel owner;
    CommitActionListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent e) {
        // Enter here and a later focus loss both apply the text, so applying must tolerate
        // repeats.
        owner.applyTransparencyText();
    }
}
