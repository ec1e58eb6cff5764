/*
 * Sends the search field's action event, fired when Enter is pressed, to the tree to close the
 * search.
 */
package app.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchCommitListener implements ActionListener {
    final TypeAheadTree tree;


    SearchCommitListener( TypeAheadTree tree ) {
        this.tree = tree;
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        tree.commitSearch();
    }
}
