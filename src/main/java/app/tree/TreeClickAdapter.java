package app.tree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Helper for creating functionality associated with clicks on Tree rows. This can be
 * used with a clickable component with a renderer: pass all mouse events for
 * the clickable component to handleClick() then respond (in the subclassed
 * onRowClicked() method) based on where in the row that click occurred.
 */
public abstract class TreeClickAdapter {
    public TreeClickAdapter() {
    }

    /**
     * called with bounds of row. subclass this to get click row.
     */
    protected abstract void onRowClicked( Rectangle rect );

    /**
     * fire this with all clicks on the JTree (or clickable renderer)
     */
    public final void handleClick( MouseEvent e ) {
        // Events from other sources, clicks below the last row and paths without bounds are
        // ignored.
        Object src = e.getSource();
        if ( !( src instanceof JTree ) )
            return;

        JTree tree = (JTree) src;
        TreePath path = tree.getPathForLocation( e.getX(), e.getY() );
        if ( path == null )
            return;

        Rectangle rect = tree.getPathBounds( path );
        if ( rect == null )
            return;

        // The bounds are in the tree's coordinates.
        onRowClicked( rect );
    }

    /**
     * useful for fixing up definitions of layout/layoutManager of a component
     * tree after modifying its contents
     */
    public static void layoutRecursively( Container ctr ) {
        // The parent is laid out before each child, so children lay out within the sizes just
        // assigned to them.
        ctr.doLayout();
        Component[] cmp = ctr.getComponents();
        if ( cmp == null )
            return;

        for ( int i = 0, ilmt = cmp.length; i < ilmt; i++ )
            if ( cmp[ i ] instanceof Container )
                layoutRecursively( (Container) cmp[ i ] );
    }
}
