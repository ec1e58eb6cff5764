/*
 * Forwards a ContextTree's clicks, presses and releases; presses and releases both go to popup
 * handling because platforms differ on which one is the popup trigger.
 */
package app.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseListener extends MouseAdapter {
    final ContextTree tree;


    TreeMouseListener( ContextTree tree ) {
        this.tree = tree;
    }


    @Override
    public void mouseClicked( MouseEvent me ) {
        tree.handleMouseClicked( me );
    }

    @Override
    public void mousePressed( MouseEvent me ) {
        tree.handleMousePressed( me );
    }

    @Override
    public void mouseReleased( MouseEvent me ) {
        tree.handleMouseReleased( me );
    }
}
