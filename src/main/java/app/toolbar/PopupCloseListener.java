/*
 * Returns the dropdown button to idle and repaints it when its overflow menu hides or is canceled,
 * ending the pressed state that blocks hover changes.
 */
package app.toolbar;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupCloseListener implements PopupMenuListener {

    final DropdownMouseListener mouseListener;

    PopupCloseListener(DropdownMouseListener listener) {
        mouseListener = listener;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // back to idle
        mouseListener.button.state = 0;
        mouseListener.button.repaint();
    }

    /**
     * Cancellation gets the same reset as hiding.
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent evt) {
        // back to idle
        mouseListener.button.state = 0;
        mouseListener.button.repaint();
    }
}
