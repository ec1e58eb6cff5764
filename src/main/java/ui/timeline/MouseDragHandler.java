/*
 * Handles mouse motion over the timeline. During a drag that began on the pointer or label, moving
 * into either edge band sets a scroll speed for DragScrollTask. Elsewhere the selection follows
 * the mouse and the view's listeners are notified. Plain moves show a resize cursor over the
 * pointer or label.
 */
package ui.timeline;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragHandler extends MouseMotionAdapter {
    final TimelineView view;

    MouseDragHandler(TimelineView view) {
        this.view = view;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (view.dragging) {
                view.dragPoint = e.getPoint();
                // e.getX() - dragOffset is the pointer's screen x. Inside the left band the speed
                // grows as a running sum of the depth. Example: if fadeWidth is 30 and the pointer
                // is at 27, strength 3 gives 1+2+3 = 6, so velocity is -6.
                if (e.getX() - view.dragOffset < TimelineView.fadeWidth) {
                    int strength = Math.min(TimelineView.fadeWidth -
                            (e.getX() - view.dragOffset), TimelineView.fadeWidth);
                    int velocity = 0;
                    for (int i = 1; i <= strength; i++) {
                        velocity += i;
                    }
                    view.dragVelocity = velocity * -1;
                } else if (e.getX() - view.dragOffset >
                        view.getWidth() - TimelineView.fadeWidth) {
                    // Mirror of the left case, measured from the right edge; min caps strength at
                    // fadeWidth, so the top speed is fadeWidth*(fadeWidth+1)/2.
                    int strength = Math.min(TimelineView.fadeWidth -
                            (view.getWidth() - (e.getX() - view.dragOffset)),
                            TimelineView.fadeWidth);
                    int velocity = 0;
                    for (int i = 1; i <= strength; i++) {
                        velocity += i;
                    }
                    view.dragVelocity = velocity;
                } else {
                    view.dragVelocity = 0;
                    // Only the view's listeners hear about this; the model is updated on mouse
                    // release.
                    view.setSelectedIndex(
                            view.findIndexAt(e.getX(), view.dragOffset), true);
                }
            }
            view.repaint();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Point point = e.getPoint();
        // Both are produced by painting and stay null until the first paint.
        if (view.labelBounds != null && view.pointer != null
                && (view.labelBounds.contains(point) || view.pointer.contains(point))) {
            view.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
        } else {
            view.setCursor(Cursor.getDefaultCursor());
        }
    }
}
