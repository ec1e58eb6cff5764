/*
 * Resizes the owning frame's layout whenever a toggle section expands or collapses, so its size
 * follows the new content height.
 */
package app.update.ui;

import app.update.gui.ToggleListener;

class IdeSelectionListener implements ToggleListener {

    final UpdatePanel panel;
    
    IdeSelectionListener(UpdatePanel panel) {
        this.panel = panel;
    }
    
    public void onExpanded() {
        panel.getOwner().updateLayoutSize();
    }

    public void onCollapsed() {
        panel.getOwner().updateLayoutSize();
    }

}
