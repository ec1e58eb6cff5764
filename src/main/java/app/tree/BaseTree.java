/*
 * A JTree whose seven constructors each pass their arguments straight to the matching JTree
 * constructor and then call installHandlers, so ScaleManager sets the row height once the
 * superclass has built the tree.
 */
package app.tree;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import app.util.ScaleManager;

/**
 * Base Tree class that installs custom functionality.
 */
public class BaseTree extends JTree {
    public BaseTree() {
        super();
        installHandlers();
    }

    public BaseTree( final Object[] value ) {
        super( value );
        installHandlers();
    }

    public BaseTree( Vector<?> value ) {
        super( value );
        installHandlers();
    }

    public BaseTree( Hashtable<?, ?> value ) {
        super( value );
        installHandlers();
    }

    public BaseTree( TreeNode root ) {
        super( root );
        installHandlers();
    }

    public BaseTree( TreeModel newModel ) {
        super( newModel );
        installHandlers();
    }

    public BaseTree( TreeNode root, boolean asksAllowsChildren ) {
        super( root, asksAllowsChildren );
        installHandlers();
    }

    /**
     * Install the handlers specific to this tree.
     */
    private void installHandlers() {
        // Any new constructor must also call installHandlers, or trees built through it skip the
        // row-height setting.
        ScaleManager.getInstance().setTreeRowHeight( this );
    }
}
