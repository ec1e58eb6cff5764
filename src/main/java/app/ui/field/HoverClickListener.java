package app.ui.field;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles mouse hover and click interactions for the panel and its label.
 * <p>
 * Highlights the panel on hover and resets it when the mouse leaves, unless
 * the panel has focus. A click requests focus for the panel.
 * </p>
 */
class HoverClickListener extends MouseAdapter {

    final ScalableLabelPanel owner;

    /**
     * Creates a new hover/click listener for the specified panel.
     *
     * @param owner The panel to manage hover state
     */
    HoverClickListener(ScalableLabelPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
        // Highlights only when no modifier or button bits are set, so entering with a button held
        // changes nothing.
        if (evt.getModifiers() == 0) {
            owner.highlight();
        }
    }

    @Override
    public void mouseExited(MouseEvent evt) {
        // A focused panel keeps its highlight. resetOnExit also requires the exit point to lie in
        // the border area.
        if (!owner.hasFocus() && evt.getModifiers() == 0) {
            owner.resetOnExit( evt );
        }
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Focus gain then applies the highlight and focus border.
        owner.requestFocus();
    }
}
