/*
 * Keeps the search live: each insertion or removal of text refits the field's width and searches
 * again, ignoring case, from the current selection.
 */
package app.tree;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SearchDocumentListener implements DocumentListener {

    final TypeAheadTree tree;

    SearchDocumentListener( TypeAheadTree tree ) {
        this.tree = tree;
    }

    /**
     * Attribute changes alter no text, so there is nothing to search.
     */
    @Override
    public void changedUpdate( DocumentEvent e ) {
        // caused by attributes, not text.
    }

    /**
     * Called when text is added.
     */
    @Override
    public void insertUpdate( DocumentEvent e ) {
        tree.sizeSearchField();
        tree.searchFromSelection( false );
    }

    @Override
    public void removeUpdate( DocumentEvent e ) {
        tree.sizeSearchField();
        tree.searchFromSelection( false );
    }
}
