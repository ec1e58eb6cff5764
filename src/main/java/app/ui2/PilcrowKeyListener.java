/*
 * Hands every key press to the field's insertPilcrow, which checks for Ctrl+M before inserting
 * anything.
 */
package app.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PilcrowKeyListener extends KeyAdapter {
    final PilcrowTextField textField;

    PilcrowKeyListener(PilcrowTextField textField) {
        this.textField = textField;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        textField.insertPilcrow(e);
    }
}
