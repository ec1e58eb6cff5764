/*
 * Action bound to the redo keystroke that re-applies the next edit in the owner's UndoManager when
 * one is available.
 */
package app.richtext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

class RedoAction extends AbstractAction {
    final TextUndoManager owner;

    RedoAction(TextUndoManager owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        try {
            // While this flag is set, recordEdit ignores the document changes the redo itself
            // causes; finally clears it even if redo throws.
            owner.performingUndoRedo = true;
            if ( owner.undoManager.canRedo() ) {
                owner.undoManager.redo();
            }
        } catch ( CannotUndoException ex ) {
            // swallow exception
        } finally {
            owner.performingUndoRedo = false;
        }
    }
}
