/*
 * Forwards each selection change on a ContextTree to handleSelectionChanged, which calls the
 * overridable onSelectionChanged hook.
 */
package app.tree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
    final ContextTree tree;


    TreeSelectionHandler( ContextTree tree ) {
        this.tree = tree;
    }


    @Override
    public void valueChanged( TreeSelectionEvent tse ) {
        tree.handleSelectionChanged( tse );
    }
}
