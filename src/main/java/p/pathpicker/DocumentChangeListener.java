/*
 * Forwards text insertions and removals in a path field to its PathInput's change listeners.
 * Attribute-only changes arrive through changedUpdate, which is left empty because they do not
 * alter the path text.
 */
package p.pathpicker;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final PathInput owner;

    DocumentChangeListener(PathInput owner) {
        this.owner = owner;
    }

    public void changedUpdate(DocumentEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
        owner.notifyChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.notifyChanged();
    }
}
