package app.ui2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Undo action.
//
class UndoAction extends AbstractAction {
    final UndoTextArea textArea;

    // Constructor (sets the title).
    //
    public UndoAction (UndoTextArea area) {
        super ("Undo");
        textArea = area;
    }

    @Override
    public void actionPerformed (ActionEvent ignore) {
        // Guarded because UndoManager.undo throws CannotUndoException when nothing is left to
        // undo.
        if (textArea.undoManager.canUndo()) {
            textArea.undoManager.undo();
        }
    }

    // Enables the action if there is something to undo.
    //
    public void updateEnabled() {
        setEnabled (textArea.undoManager.canUndo());
    }
}
