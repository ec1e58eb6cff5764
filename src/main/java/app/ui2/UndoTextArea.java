/*
 * Text area that records each undoable edit of its document in its own UndoManager, and binds
 * Ctrl+Z and Ctrl+Y to actions that undo and redo through that manager. Replacing the whole text
 * with setText clears this history.
 */
package app.ui2;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

// Just a little hack on JTextArea with an UndoManager.
//
public class UndoTextArea extends JTextArea implements UndoableEditListener {
    // Undo manager.
    //
    UndoManager undoManager = new UndoManager();

    public UndoTextArea (int rows, int columns) {
        super (rows, columns);
        // Undo / redo keys.
        installUndoKeys();
    }
    
    public UndoTextArea() {
        installUndoKeys();
    }
    
    // Called from both constructors.
    //
    private void installUndoKeys() {
        bindKey (KeyStroke.getKeyStroke (KeyEvent.VK_Z, KeyEvent.CTRL_MASK),
                 "undo-action",
                 new UndoAction (this));
        bindKey (KeyStroke.getKeyStroke (KeyEvent.VK_Y, KeyEvent.CTRL_MASK),
                 "redo-action",
                 new RedoAction (this));
        getDocument().addUndoableEditListener (this);
    }

    // Convenience method.
    //
    private void bindKey
            (KeyStroke stroke, Object new_key, Action action) {
        // The input map links the key to the name, and the action map links the name to the
        // action, so the key fires only when both entries are present.
        getInputMap().put (stroke, new_key);
        getActionMap().put (new_key, action);
    }

    @Override
    public void undoableEditHappened (UndoableEditEvent evt) {
        undoManager.addEdit (evt.getEdit());
    }

    @Override
    public void setText (String t) {
        super.setText (t);
        // Runs after super.setText, so the edits that call just recorded are dropped as well, and
        // undo cannot bring back the earlier text.
        undoManager.discardAllEdits();
    }
}
