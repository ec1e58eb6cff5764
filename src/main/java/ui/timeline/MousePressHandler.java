/*
 * A press on the label or pointer starts a drag and records the gap between the mouse and the
 * selected tick so the pointer does not jump. It also starts DragScrollTask. Release ends the
 * drag, commits the view's selection to the model and autoscrolls if the pointer is in an edge
 * band.
 */
package ui.timeline;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressHandler extends MouseAdapter {
    final TimelineView view;

    MousePressHandler(TimelineView view) {
        this.view = view;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        view.dragPoint = e.getPoint();
            // Taking focus enables arrow-key navigation and the focus arrows around the label.
            view.requestFocus();

            Point point = e.getPoint();
            if (view.labelBounds != null && view.labelBounds.contains(point)) {
                view.dragging = true;
                PositionedEntry entry = view.selectedEntry();
                // Example: a press at x 105 when the tick's position is 200 and scrollOffset is
                // 100 gives dragOffset 5, so later pointer positions subtract 5.
                view.dragOffset = e.getX()
                        - (entry.position - view.scrollOffset);
            } else if (view.pointer != null && view.pointer.contains(point)) {
                view.dragging = true;
                PositionedEntry entry = view.selectedEntry();
                view.dragOffset = e.getX()
                        - (entry.position - view.scrollOffset);
            } else {
                view.dragging = false;
            }
            if (view.dragging) {
                // DragScrollTask loops on view.dragging, so dragging must already be true when it
                // starts.
                new Thread(new DragScrollTask(view)).start();
            }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Clearing dragging ends the DragScrollTask loop.
        view.dragging = false;
            view.dragPoint = null;
            view.dragVelocity = 0;
            view.model.setSelectedIndex(view.getSelectedIndex());
            view.repaint();

            // autoScrollIfNeeded sleeps one second on this thread before starting the scroll when
            // the pointer lies in a fade band.
            view.autoScrollIfNeeded();
    }
}
