package app.richtext;

import javax.swing.text.JTextComponent;
import javax.swing.undo.AbstractUndoableEdit;

/**
 * An undoable edit holding a snapshot of a text component's text and caret:
 * undo brings the snapshot back, redo the state that undo replaced.
 */
class TextComponentHolder extends AbstractUndoableEdit {
    final JTextComponent component;
    private final UndoState before;
    private UndoState after;

    TextComponentHolder(JTextComponent component) {
        this.component = component;
        this.before = new UndoState(this);
    }

    final String getText() {
        return before.text;
    }

    @Override
    public void undo() {
        super.undo();
        after = new UndoState(this);
        before.restore();
    }

    @Override
    public void redo() {
        super.redo();
        after.restore();
    }
}
