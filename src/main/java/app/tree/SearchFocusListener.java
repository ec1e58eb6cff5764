/*
 * Closes the search field when it loses focus, for example when the user clicks elsewhere.
 */
package app.tree;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SearchFocusListener extends FocusAdapter {

    final TypeAheadTree tree;


    SearchFocusListener( TypeAheadTree tree ) {
        this.tree = tree;
    }

    @Override
    public void focusLost( FocusEvent e ) {
        tree.onFocusLost();
    }
}
