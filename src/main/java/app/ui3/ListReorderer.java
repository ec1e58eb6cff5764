package app.ui3;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Generic drag-to-reorder engine for a component whose items are described by a
 * {@link ReorderModel}.
 * <p>
 * <b>Drag state.</b> The internal state fields are:
 * <ul>
 * <li>{@code selected} -- the movable item under the cursor, or the item being
 * dragged once a drag has started.</li>
 * <li>{@code dragPoint} -- the current cursor position during a drag.</li>
 * <li>{@code dragImage} -- a half-transparent image of the dragged item;
 * {@code null} when no drag is active.</li>
 * <li>{@code cancelled} -- set to {@code true} when ESC is pressed during a drag.</li>
 * </ul>
 * <p>
 * <b>Mouse interaction.</b> {@code ReorderMouseHandler} uses {@code mouseMoved} to
 * update the selected item, {@code mousePressed} to clear the {@code cancelled} flag,
 * and {@code mouseDragged} to start or continue a drag. On the first drag event the
 * selected item is painted into a {@code BufferedImage} at 50% opacity, which is then
 * drawn at {@code dragPoint} by {@link #paint(int, int, Graphics)}. During the drag the
 * model is asked to scroll by a one-shot 200 ms timer. Mouse-up moves the item via
 * {@link ReorderModel#move(Object, Object, boolean)} if the drop target is movable.
 * <p>
 * <b>ESC cancellation.</b> {@code CancelAction} is bound to ESC while the component or
 * one of its descendants has focus and sets {@code cancelled = true}, causing
 * {@code paint} to skip drawing and {@code mouseReleased} to skip the move.
 */
public final class ListReorderer<T> {
    final ReorderModel<T> model;

    public ListReorderer(ReorderModel<T> model, JComponent comp) {
        this.model = model;
        // ESC works while focus is on comp or any of its descendants.
        InputMap inputMap = comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CANCEL");
        // "CANCEL" must match the InputMap key above.
        comp.getActionMap().put("CANCEL", new CancelAction(this));
    }

    T selected = null;
    public void setSelected(T selected) {
        // During a drag the selection is frozen, so the dragged item cannot change under the
        // cursor.
        if (dragImage != null) return;
        if ((selected != null) && model.isMovable(selected)) {
            // Compared by identity, and repainted only when the selection changes.
            if (this.selected != selected) {
                this.selected = selected;
                model.repaint();
            }
        } else {
            // A null or non-movable item clears the selection.
            if (this.selected != null) {
                this.selected = null;
                model.repaint();
            }
        }
    }
    BufferedImage dragImage = null;
    Point dragPoint = null;
    boolean cancelled = false;

    public T getSelected() { return selected; }
    public Point getDragPoint() { return dragPoint; }
    public BufferedImage getDragImage() { return dragImage; }
    public boolean isCancelled() { return cancelled; }

    /**
     * Must be registered as both a MouseListener and a MouseMotionListener to receive the
     * mouseMoved and mouseDragged events.
     */
    public final MouseAdapter mouseHandler = new ReorderMouseHandler(this);

    /**
     * Paints the in-progress drag overlay: the image of the dragged item at
     * {@code (x, dragPoint.y)} and a black horizontal bar of the given width, with
     * a notch at each end, at the top or bottom edge of the item under the cursor,
     * depending on whether the cursor is in its upper or lower half.
     * <p>
     * If no drag is active or the drag has been cancelled, this method draws nothing.
     *
     * @param x     the left X coordinate of the drag image
     * @param width the width of the drop-position bar in pixels
     * @param g     the graphics context to paint on
     */
    public void paint(int x, int width, Graphics g) {
        BufferedImage dragImage = getDragImage();
        Point dragPoint = getDragPoint();
        if (dragImage != null && !isCancelled()) {
            // Only y follows the cursor. x is fixed by the caller, so the image slides vertically.
            g.drawImage(dragImage, x, dragPoint.y, null);
            // With no item under the cursor, no bar is drawn.
            T target = model.getItemAt(dragPoint.y);
            if (target != null) {
                Rectangle cellBounds = model.getBounds(target);
                // For example, a cell with y = 40 and height 20: cursor at 51 gives offset 11 >
                // 10, so the bar goes at 60; cursor at 50 gives 40. The exact middle picks the top
                // edge.
                int targetY = dragPoint.y - cellBounds.y > cellBounds.height / 2 ?
                        cellBounds.y + cellBounds.height : cellBounds.y;
                // The bar runs from y 2.25 to 3.75 (1.5 thick), with 6-px-tall notches at both
                // ends. The whole shape spans y 0..6.
                GeneralPath path = new GeneralPath();
                Stroke stroke = new BasicStroke(1.5f);
                path.moveTo(6f, 3.75f);  // lower edge of the bar, left end
                path.lineTo(0f, 6f);     // bottom left
                path.lineTo(0f, 0f);     // top left
                path.lineTo(6f, 2.25f);  // upper edge of the bar, left end
                path.lineTo(width - 6f, 2.25f);  // upper edge of the bar, right end
                path.lineTo(width, 0f);  // top right
                path.lineTo(width, 6f);  // bottom right
                path.lineTo(width - 6f, 3.75f);  // lower edge of the bar, right end
                path.lineTo(6f, 3.75f);  // back to the start
                // A plain Graphics gets only the image, with no bar.
                if (g instanceof Graphics2D) {
                    Graphics2D g2 = (Graphics2D)g;
                    AntialiasedGraphics antialiasText = new AntialiasedGraphics(g);

                    Stroke _stroke = g2.getStroke();
                    AffineTransform _transform = g2.getTransform();
                    try {
                        g2.setStroke(stroke);
                        // Shifting by 3 puts the bar's centre line (y = 3) on targetY.
                        g2.translate(0, targetY - 3f);
                        g2.setColor(Color.black);
                        g2.fill(path);
                    } finally {
                        // Transform, stroke and hint are restored even if fill throws.
                        g2.setTransform(_transform);
                        g2.setStroke(_stroke);
                        antialiasText.restore();
                    }
                }
            }
        }
    }

}
