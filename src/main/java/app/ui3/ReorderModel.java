package app.ui3;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Contract between {@link ListReorderer} and the UI component that supports drag-and-drop reordering of its items.
 * <p>
 * An implementor must provide:
 * <ul>
 * <li>Geometry queries ({@link #getBounds(Object)}, {@link #getDragBounds(Object)},
 * {@link #getDropTargetBounds(MouseEvent)}, {@link #getItemAt(int)}) used for
 * hit-testing and drop-position calculation.</li>
 * <li>A render callback ({@link #paintDrag(Rectangle, Graphics2D)}) that paints the
 * item being dragged into an off-screen image.</li>
 * <li>{@link #move(Object, Object, boolean)} which performs the actual data-model mutation on
 * drop.</li>
 * <li>{@link #scrollTo(Rectangle)} for scrolling while dragging.</li>
 * <li>{@link #isMovable(Object)} to tell which items may be selected and dropped onto.</li>
 * <li>{@link #repaint()} to force a redraw after any drag-state change.</li>
 * </ul>
 * The type parameter {@code <T>} is the item type of the component.
 */
public interface ReorderModel<T> {
    /**
     * Returns null where no item lies at y; callers check for it.
     */
    T getItemAt(int y);
    Rectangle getBounds(T item);
    Rectangle getDragBounds(T item);
    /**
     * Paints into an image of bounds.width x bounds.height at half opacity. The caller resets the
     * transform afterwards.
     */
    void paintDrag(Rectangle bounds, Graphics2D g2);

    /**
     * ReorderMouseHandler passes asNext = true when the target lies below the dragged item.
     */
    void move(T item, T precedingItem, boolean asNext);

    Rectangle getDropTargetBounds(MouseEvent e);
    void scrollTo(Rectangle bounds);

    /**
     * Items that are not movable can be neither selected for dragging nor dropped onto.
     */
    boolean isMovable(T item);

    void repaint();
}
