/*
 * Sets the gradient panel's transparency slider to 100. Its change listeners are notified if the
 * value actually changed.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the transparency slider to one hundred.
 */
class MaxValueAction implements ActionListener {
    final GradientSettingsPanel owner;
    MaxValueAction(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent e) {
        owner.transparencySlider.setValue(100);
    }
}
