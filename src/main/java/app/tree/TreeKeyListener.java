/*
 * Forwards a ContextTree's key presses to handleKeyPressed, which calls the delete hook for
 * Delete.
 */
package app.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TreeKeyListener extends KeyAdapter {
    final ContextTree tree;


    TreeKeyListener( ContextTree tree ) {
        this.tree = tree;
    }


    @Override
    public void keyPressed( KeyEvent ke ) {
        tree.handleKeyPressed( ke );
    }
}
