/*
 * Routes the choose button's action to the owning color field, which asks its paint source whether
 * to refresh the shown text.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles clicks on the field's choose button.
 */
class ChooseActionListener implements ActionListener {
    final ColorFieldPanel owner;
    ChooseActionListener(ColorFieldPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent evt) {
        owner.onChooseClicked();
    }
}
