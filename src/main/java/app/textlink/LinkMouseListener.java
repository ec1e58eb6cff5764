/*
 * Switches a text component's cursor between the default and the hand while the pointer is over a
 * link, and opens the link under the pointer when a mouse button is released. The cursor itself is
 * the state. Moves only test for links while the cursor is the default or this hand, and a release
 * opens a link only while the hand is shown. Link data comes from the owner's links array, and hit
 * tests go through owner.findLink.
 */
package app.textlink;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Switches the cursor over links and opens a clicked link.
 */
class LinkMouseListener implements MouseListener, MouseMotionListener {
// ------------------------------------------------------------------------------------------------
    final TextLinkHighlighter owner;

    /**
     * Checks compare by reference with the component's current cursor, so this exact instance
     * marks "over a link".
     */
    Cursor handCursor;
// ------------------------------------------------------------------------------------------------
    LinkMouseListener(TextLinkHighlighter owner) {
        this.owner = owner;

        this.handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }

    @Override
    public void mouseClicked(MouseEvent ev) {
    }

    @Override
    public void mouseEntered(MouseEvent ev) {
    }

    @Override
    public void mouseExited(MouseEvent ev) {
    }

    @Override
    public void mousePressed(MouseEvent ev) {
    }

    @Override
    public void mouseReleased(MouseEvent ev) {
        Component comp = ev.getComponent();

        // Checks if is a link.
        if (comp.getCursor() == handCursor) {
            // The release point is tested again, because the pointer may have left the link
            // without a move event resetting the cursor.
            LinkSpan span = owner.findLink(ev.getPoint());
            if (span != null) {
                owner.openLink(span, comp);
            }
        }
    }

    @Override
    public void mouseDragged(MouseEvent ev) {
    }

    @Override
    public void mouseMoved(MouseEvent ev) {
        LinkSpan[] linkSpans = owner.links;
        // Without any links the cursor is never changed.
        if (linkSpans != null && linkSpans.length > 0) {
            Component comp = ev.getComponent();

            // Any cursor other than the default or this hand is left as it is.
            if (comp.getCursor() == Cursor.getDefaultCursor()) {
                LinkSpan span = owner.findLink(ev.getPoint());
                if (span != null) {
                    ev.getComponent().setCursor(handCursor);
                }
            }
            else if (comp.getCursor() == handCursor) {
                LinkSpan span = owner.findLink(ev.getPoint());
                if (span == null) {
                    ev.getComponent().setCursor(Cursor.getDefaultCursor());
                }
            }
        }
    }
// ------------------------------------------------------------------------------------------------
}
