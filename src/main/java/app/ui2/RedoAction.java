package app.ui2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Redo action.
//
class RedoAction extends AbstractAction {
    final UndoTextArea textArea;

    // Constructor.
    //
    public RedoAction (UndoTextArea area) {
        super ("Redo");
        textArea = area;
    }

    // Redoes the last undone edit, if possible.
    //
    @Override
    public void actionPerformed (ActionEvent ignore) {
        // Guarded because UndoManager.redo throws CannotRedoException when nothing is left to
        // redo.
        if (textArea.undoManager.canRedo()) {
            textArea.undoManager.redo();
        }
    }

    // Enables the action if there is something to redo.
    //
    public void updateEnabled() {
        setEnabled (textArea.undoManager.canRedo());
    }
}
