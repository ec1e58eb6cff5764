package app.ui.field;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard listener for arrow key navigation.
 * <p>
 * This listener delegates keyboard events to the owner panel's
 * {@code onKeyPressed} method for handling arrow key navigation.
 * </p>
 */
class ArrowKeyListener extends KeyAdapter {

    /** The panel that owns this listener */
    final ScalableLabelPanel owner;

    /**
     * Creates a new arrow key listener.
     *
     * @param owner The panel to receive key events
     */
    ArrowKeyListener(ScalableLabelPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        // Routing through onKeyPressed lets subclasses such as SpinnerField handle extra keys
        // before the left/right handling.
        owner.onKeyPressed( evt );
    }
}
