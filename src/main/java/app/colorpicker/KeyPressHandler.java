package app.colorpicker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to the owner's transparency key handler.
 */
class KeyPressHandler extends KeyAdapter {
    final GradientSettingsPanel owner;
    KeyPressHandler(GradientSettingsPanel owner) {
        super();
        this.owner = owner;
    }
    public void keyPressed(KeyEvent e) {
        // Every key press is forwarded unfiltered; the owner decides which keys matter.
        owner.onTransparencyKey(e);
    }
}
