package app.ui3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * ESC-key action for the drag-to-reorder operation.
 * <p>
 * It is installed into the component's {@code InputMap} by {@code ListReorderer} for
 * {@code KeyEvent.VK_ESCAPE} under the action name {@code "CANCEL"}.
 * <p>
 * When {@link #actionPerformed(ActionEvent)} fires during a drag that is not yet cancelled,
 * it sets the {@code cancelled} flag to {@code true} and triggers a repaint, so that
 * {@code paint} skips rendering the drag image. Setting {@code cancelled} to {@code true}
 * also causes the {@code mouseReleased} handler to skip the model mutation when the
 * user subsequently releases the mouse button.
 * <p>
 * When no drag is active or it is already cancelled, the action does nothing.
 */
class CancelAction extends AbstractAction {
    final ListReorderer owner;

    CancelAction(ListReorderer owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null dragImage means no drag is in progress. A second ESC is skipped to avoid another
        // repaint.
        if (owner.cancelled || owner.dragImage == null) return;
        // Stays true until the next mousePressed. mouseDragged returns early while it is set.
        owner.cancelled = true;
        owner.model.repaint();
    }
}
