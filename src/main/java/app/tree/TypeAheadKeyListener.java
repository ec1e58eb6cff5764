/*
 * Forwards key presses on the tree itself to handleTypeAheadKeyPressed, which may open the search
 * field.
 */
package app.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TypeAheadKeyListener extends KeyAdapter {
    final TypeAheadTree tree;


    TypeAheadKeyListener( TypeAheadTree tree ) {
        this.tree = tree;
    }


    @Override
    public void keyPressed( KeyEvent ke ) {
        tree.handleTypeAheadKeyPressed( ke );
    }
}
