/*
 * Moves focus from the favorites table to the component after it, according to the focus traversal
 * policy of the window root, which also serves as the focus cycle root. Nothing happens when the
 * table has no Container root or the policy finds no successor.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class FocusNextAction extends AbstractAction {


    final FavoritesPanel owner;

    FocusNextAction(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Component comp = SwingUtilities.getRoot(owner.table);
        if (comp instanceof Container) {
            Container root = (Container)comp;
            Container focusCycleRoot = root;
            FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
            Component successor = policy.getComponentAfter(focusCycleRoot, owner.table);
            if (successor != null) {
                successor.requestFocus();
            }
        }
    }
}
