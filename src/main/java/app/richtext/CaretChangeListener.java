/*
 * Forwards every caret change to the owning TextUndoManager's recordEdit, so caret moves refresh
 * its snapshot and may record an edit.
 */
package app.richtext;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CaretChangeListener implements ChangeListener {
    final TextUndoManager owner;

    CaretChangeListener(TextUndoManager owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged( ChangeEvent e ) {
        owner.recordEdit();
    }
}
