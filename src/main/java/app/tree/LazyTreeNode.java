package app.tree;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree node that will lazily populate it's child list when first asked for it's contents.
 */
public abstract class LazyTreeNode<T> extends DefaultMutableTreeNode {
    /**
     * Lets isLeaf answer without loading children; null means the real child list decides.
     */
    private Boolean leafOverride;

    public LazyTreeNode( T userObject ) {
        super( userObject );
    }

    public LazyTreeNode<T> setLeafOverride( Boolean leafOverride ) {
        this.leafOverride = leafOverride;
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public T getUserObject() {
        // Holds only as long as setUserObject is never given another type.
        return (T) super.getUserObject();
    }

    @Override
    public boolean isLeaf() {
        if ( leafOverride != null ) {
            return leafOverride;
        } else {
            // The superclass counts children through getChildCount, so this path loads them.
            return super.isLeaf();
        }
    }

    @Override
    public int getChildCount() {
        ensureLoaded();
        return super.getChildCount();
    }

    @Override
    public int getIndex( TreeNode treeNode ) {
        ensureLoaded();
        return super.getIndex( treeNode );
    }

    @Override
    public TreeNode getChildAt( int i ) {
        ensureLoaded();
        return super.getChildAt( i );
    }

    @Override
    public Enumeration children() {
        ensureLoaded();
        return super.children();
    }


    private boolean loaded = false;


    /**
     * Called with the first data element request.
     */
    protected final void ensureLoaded() {
        if ( loaded ) {
            return;
        }
        // Marked before loading because adding a child calls getChildCount again; this stops the
        // re-entry. If loadChildren throws, it is not retried.
        loaded = true;

        // Any hardwired leaf override setting is now invalid.
        leafOverride = null;

        loadChildren();
    }

    /**
     * Load the child values.
     */
    protected abstract void loadChildren();
}
