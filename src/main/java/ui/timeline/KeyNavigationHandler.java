/*
 * Left and right arrow presses move the view's selection one entry without notifying anyone. Key
 * release copies that selection into the model and autoscrolls when the pointer lies in an edge
 * band.
 */
package ui.timeline;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyNavigationHandler implements KeyListener {
    final TimelineView view;

    KeyNavigationHandler(TimelineView view) {
        this.view = view;
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
        view.model.setSelectedIndex(view.getSelectedIndex());
        view.autoScrollIfNeeded();
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                // Clamped to 0..count-1 so repeated presses stop at the ends; notify false keeps
                // the view's listeners quiet.
                view.setSelectedIndex(Math.max(
                        view.getSelectedIndex() - 1, 0), false);
                view.repaint();
            } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                view.setSelectedIndex(Math.min(view.getSelectedIndex() + 1,
                        view.model.getEntryCount() - 1), false);
                view.repaint();
            }
    }
}
