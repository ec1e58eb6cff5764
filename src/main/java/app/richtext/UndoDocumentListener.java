/*
 * Turns every text insertion or removal in the document into a recordEdit call on the owning
 * manager.
 */
package app.richtext;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class UndoDocumentListener implements DocumentListener {
    final TextUndoManager owner;

    UndoDocumentListener(TextUndoManager owner) {
        this.owner = owner;
    }

    @Override
    public void removeUpdate( DocumentEvent e ) {
        owner.recordEdit();
    }

    @Override
    public void insertUpdate( DocumentEvent e ) {
        owner.recordEdit();
    }

    /**
     * Attribute-only changes are ignored; recordEdit compares only the text.
     */
    @Override
    public void changedUpdate( DocumentEvent e ) {
    }
}
