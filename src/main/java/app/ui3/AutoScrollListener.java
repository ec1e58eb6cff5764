package app.ui3;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@link ActionListener} registered on the {@link AutoScrollTimer} during an active drag.
 * <p>
 * Each time the timer fires, {@link #actionPerformed(ActionEvent)} reads the pending scroll rectangle
 * from the {@link AutoScrollTimer} and, if it is non-{@code null}, calls
 * {@link ReorderModel#scrollTo(Rectangle)}.
 * <p>
 * Nothing happens if the timer has already been cleared by {@code mouseReleased}.
 */
class AutoScrollListener implements ActionListener {
    final ReorderMouseHandler owner;

    AutoScrollListener(ReorderMouseHandler owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // mouseReleased sets the timer field to null, so the field is checked before use.
        if (owner.autoScrollTimer != null) {
            Rectangle rect = owner.autoScrollTimer.getPendingRect();
            // A null rectangle means there is no scroll target.
            if (rect != null) {
                owner.owner.model.scrollTo(rect);
            }
        }
    }
}
