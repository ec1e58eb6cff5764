package app.ui3;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import app.image.ImageFactory;

/**
 * {@link MouseAdapter} that implements the mouse interaction for the drag-to-reorder system.
 * <p>
 * Responsibilities:
 * <ul>
 * <li>{@link #mouseMoved}: passes the item under the cursor to the owner’s
 * {@code setSelected(Object)}.</li>
 * <li>{@link #mousePressed}: clears the {@code cancelled} flag.</li>
 * <li>{@link #mouseDragged}: on the first drag event paints the selected item into the
 * drag image at 50 % opacity; on later events stores the drag point, repaints the model,
 * starts the {@link AutoScrollTimer} if it is not running and gives it the model's
 * drop-target bounds.</li>
 * <li>{@link #mouseReleased}: unless the drag was cancelled, picks the item under the
 * release point, or its neighbour 5 px beyond the target's edge depending on the drag
 * direction and the half of the target that was hit, and calls
 * {@code ReorderModel.move(Object, Object, boolean)} if that item is movable; then clears
 * all drag state ({@code selected}, {@code dragImage}, {@code dragPoint},
 * {@code autoScrollTimer}).</li>
 * </ul>
 * The {@link #autoScrollTimer} field is created lazily by {@code mouseDragged} and stopped and
 * cleared by {@code mouseReleased}.
 */
class ReorderMouseHandler extends MouseAdapter {
    final ListReorderer owner;
    AutoScrollTimer autoScrollTimer;

    ReorderMouseHandler(ListReorderer owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // getItemAt may return null; setSelected then clears the selection.
        Object target = owner.model.getItemAt(e.getY());
        owner.setSelected(target);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Each press clears an earlier ESC.
        owner.cancelled = false;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // After ESC, drags are ignored until the next press.
        if (owner.cancelled) return;
        if (owner.dragImage == null) {
            // A drag that starts over no movable item leaves dragImage null, so each later drag
            // event tries again.
            if (owner.selected != null) {
                Rectangle bounds = owner.model.getDragBounds(owner.selected);
                BufferedImage dragImage = ImageFactory.createImage(
                        bounds.width, bounds.height);
                Graphics2D g2 = dragImage.createGraphics();
                if (g2 != null) {
                    try {
                        // Paint the dragged item at half opacity.
                        g2.setComposite(AlphaComposite.SrcOver.derive(0.5f));
                        AffineTransform oldTx = g2.getTransform();
                        try {
                            owner.model.paintDrag(bounds, g2);
                        } finally {
                            // Undoes any translation paintDrag applied. dispose() runs regardless.
                            g2.setTransform(oldTx);
                        }
                    } finally {
                        g2.dispose();
                    }
                }
                // Stored even when createGraphics returned null, so the drag goes on with an empty
                // image.
                owner.dragImage = dragImage;
                owner.dragPoint = e.getPoint();
                owner.model.repaint();
            }
        } else {
            owner.dragPoint = e.getPoint();
            owner.model.repaint();
            // Scroll vertically with a timer to avoid scrolling too rapidly.
            if (autoScrollTimer == null) {
                autoScrollTimer = new AutoScrollTimer(new AutoScrollListener(this));
            }
            // The timer is not restarted while it runs, so a continuous drag scrolls once per 200
            // ms rather than on every event.
            if (! autoScrollTimer.isRunning()) {
                autoScrollTimer.start();
            }
            // Set on every event; only the rectangle current when the timer fires is used.
            autoScrollTimer.setPendingRect(owner.model.getDropTargetBounds(e));
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // A release without a started drag, such as a plain click, leaves the selection unchanged.
        if (owner.dragImage != null) {
            if (!owner.cancelled) {
                Object source = owner.selected;
                Rectangle sourceBounds = owner.model.getBounds(source);
                int sourceTop = sourceBounds.y;
                int releaseY = e.getY();
                Object target = owner.model.getItemAt(releaseY);
                if (target != null) {
                    Rectangle targetBounds = owner.model.getBounds(target);
                    int targetTop = targetBounds.y;
                    int targetBottom = targetTop + targetBounds.height;
                    // Compares tops: a target below the source means the drag is downward.
                    boolean dragIsDownward = targetTop > sourceTop;
                    if (dragIsDownward) {
                        // For example, a target with y = 100 and height 20: release at 105 gives
                        // offset 5 < 10, so the item at y = 95 above it is used instead.
                        if (releaseY - targetTop < targetBounds.height / 2) {  // top half
                            target = owner.model.getItemAt(targetTop - 5);
                        }
                    } else {  // dragging upward
                        if (releaseY - targetTop > targetBounds.height / 2) {  // bottom half
                            // When moving up and releasing in the bottom half, the item 5 px below
                            // the target is used.
                            target = owner.model.getItemAt(targetBottom + 5);
                        }
                    }
                }
                // A pick beyond the first or last item returns null, and no move happens.
                if ((target != null) && owner.model.isMovable(target)) {
                    double targetY = owner.model.getBounds(target).getY();
                    // Direction is recomputed against the final target, which may differ from the
                    // first item picked.
                    boolean dragIsDownward = sourceTop < targetY;
                    owner.model.move(source, target, dragIsDownward);
                }
                owner.model.repaint();
            }
            // Drag state is cleared whether or not the drag was cancelled.
            owner.selected = null;
            owner.dragImage = null;
            owner.dragPoint = null;
            if (autoScrollTimer != null) {
                // Stopping the timer keeps a pending scroll from firing. A new timer is built on
                // the next drag.
                autoScrollTimer.stop();
                autoScrollTimer = null;
            }
        }
    }

}
