/*
 * Sends key presses in the search field to the tree, which reacts to Up, Down and Escape.
 */
package app.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NavigationKeyListener extends KeyAdapter {

    final TypeAheadTree tree;


    NavigationKeyListener( TypeAheadTree tree ) {
        this.tree = tree;
    }


    @Override
    public void keyPressed( KeyEvent ke ) {
        tree.handleNavigationKey( ke );
    }
}
