package app.ui.field;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listens for focus events and delegates to the owner panel's
 * focus handling methods.
 */
class FocusStateListener implements FocusListener {

    final ScalableLabelPanel owner;

    /**
     * Gaining focus sets the focus border and highlight, and losing focus clears them.
     */
    FocusStateListener(ScalableLabelPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        owner.onFocusGained();
    }

    @Override
    public void focusLost(FocusEvent evt) {
        owner.onFocusLost();
    }
}
