/*
 * Repaints the timeline whenever it gains or loses focus, because paintPointer draws the side
 * arrows only while the view has focus.
 */
package ui.timeline;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRepaintHandler implements FocusListener {
    final TimelineView view;

    FocusRepaintHandler(TimelineView view) {
        this.view = view;
    }

    @Override
    public void focusLost(FocusEvent e) {
        view.repaint();
    }

    @Override
    public void focusGained(FocusEvent e) {
        view.repaint();
    }
}
