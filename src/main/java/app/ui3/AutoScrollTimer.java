package app.ui3;

import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A single-shot {@link Timer} subclass used to rate-limit auto-scroll requests during drag operations.
 * <p>
 * It is created with a 200 ms delay and configured as non-repeating.
 * {@link #setPendingRect(Rectangle)} stores the target scroll rectangle; {@link #getPendingRect()} retrieves
 * it when the timer fires so that {@link AutoScrollListener} can pass it
 * to {@link ReorderModel#scrollTo(Rectangle)}.
 */
class AutoScrollTimer extends Timer {
    public AutoScrollTimer(ActionListener actionListener) {
        // 200 ms passes between a drag event and the scroll it triggers.
        super(200, actionListener);
        // It fires once per start(), so at most one scroll happens per 200 ms.
        super.setRepeats(false);
    }

    private Rectangle pendingRect = null;
    public void setPendingRect(Rectangle rect) {
        // Each drag event overwrites this value, and only the latest rectangle is used.
        pendingRect = rect;
    }
    public Rectangle getPendingRect() { return pendingRect; }
}
