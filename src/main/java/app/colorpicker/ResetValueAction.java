/*
 * Sets the gradient panel's transparency slider back to 0. Its change listeners are notified if
 * the value actually changed.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the transparency slider to zero.
 */
class ResetValueAction implements ActionListener {
    final GradientSettingsPanel owner;
    ResetValueAction(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent e) {
        owner.transparencySlider.setValue(0);
    }
}
