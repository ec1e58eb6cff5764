/*
 * On every resize, recomputes the view's maximum scroll and clamps the current scroll to it.
 */
package ui.timeline;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeHandler extends ComponentAdapter {
    final TimelineView view;

    ResizeHandler(TimelineView view) {
        this.view = view;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        view.updateScrollBounds();
    }
}
