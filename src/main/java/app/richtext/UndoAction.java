/*
 * Action bound to the undo keystroke that steps the owner's UndoManager back one edit when it can.
 */
package app.richtext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

class UndoAction extends AbstractAction {
    final TextUndoManager owner;

    UndoAction(TextUndoManager owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        try {
            // While true, recordEdit ignores the document events the undo fires; the finally block
            // resets it even on failure.
            owner.performingUndoRedo = true;
            if ( owner.undoManager.canUndo() ) {
                owner.undoManager.undo();
            }
        } catch ( CannotUndoException ex ) {
            // do nothing
        } finally {
            owner.performingUndoRedo = false;
        }
    }
}
