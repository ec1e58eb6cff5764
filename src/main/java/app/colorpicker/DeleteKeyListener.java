/*
 * Maps the Delete key on the themes list to a click of the remove button. Removal from the
 * keyboard then goes through the button's own listeners, and a disabled button fires nothing.
 */
package app.colorpicker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Handles keyboard deletion for the themes list.
 */
class DeleteKeyListener extends KeyAdapter {
    final GradientSettingsPanel owner;
    DeleteKeyListener(GradientSettingsPanel owner) {
        super();
        this.owner = owner;
    }
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            owner.removeButton.doClick();
        }
    }
}
