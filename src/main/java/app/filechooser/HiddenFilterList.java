/*
 * Tree node with a boolean flag that starts false, changes only through setHiddenVisible, and is
 * returned as-is by hasUnresolvedAncestor.
 */
package app.filechooser;

import java.io.FileFilter;

/**
 * A tree node whose hidden-files flag can be switched.
 */

public class HiddenFilterList extends FileTreeNode {

    private boolean hiddenVisible;

    public HiddenFilterList(Object userObject, FileFilter filter) {
        super(userObject, filter);
    }

    protected boolean hasUnresolvedAncestor() {
        return hiddenVisible;
    }

    public void setHiddenVisible(boolean visible) {
        this.hiddenVisible = visible;
    }
}
