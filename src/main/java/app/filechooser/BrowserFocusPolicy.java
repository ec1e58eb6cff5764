/*
 * Keeps keyboard focus on the file browser panel's current view: first, last and default all
 * resolve to that view. Moving backward, or forward from outside the view, goes to the enclosing
 * focus cycle root's policy, with the panel as the reference component.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

/**
 * A focus traversal policy that resolves component hierarchies by simply
 * skipping uneccessary intermediate elements.
 */

 class BrowserFocusPolicy extends FocusTraversalPolicy {
    final FileBrowserPanel panel;

    BrowserFocusPolicy(FileBrowserPanel panel) {
        this.panel = panel;
    }

    public Component getLastComponent(Container ctr) {
        return panel.currentView;
    }

    public Component getFirstComponent(Container ctr) {
        return panel.currentView;
    }

    public Component getDefaultComponent(Container ctr) {
        return panel.currentView;
    }

    public Component getComponentBefore(Container ctr, Component comp) {
        Container root = panel.getFocusCycleRootAncestor();
        return root.getFocusTraversalPolicy().getComponentBefore(
                root, panel);
    }

    public Component getComponentAfter(Container ctr, Component comp) {
        // Forward traversal from inside the view lands on the view's own focus component.
        if (panel.currentView.containsComponent(comp))
            return panel.currentView.getFocusComponent();
        Container root = panel.getFocusCycleRootAncestor();
        return root.getFocusTraversalPolicy().getComponentAfter(
                root, panel);
    }
};
