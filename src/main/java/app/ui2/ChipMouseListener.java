/*
 * Routes one chip's mouse events to its hover and click handlers and, when the chip asks for it,
 * passes them on to the chip's parent. Enter, exit and move update the hover state; a click is
 * checked against the close area; press, release, drag and wheel events are only forwarded.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.SwingUtilities;

class ChipMouseListener extends MouseAdapter {
    final ChipComponent owner;

    ChipMouseListener(ChipComponent owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.handleHover(e);
        forwardEvent(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        owner.handleHover(e);
        forwardEvent(e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        owner.handleHover(e);
        forwardEvent(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.handleClick(e);
        forwardEvent(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        forwardEvent(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        forwardEvent(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        forwardEvent(e);
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        forwardEvent(e);
    }

    private void forwardEvent(MouseEvent e) {
        // The handlers run first, so a close click they consume is never forwarded.
        if (owner.forwardEvents && !e.isConsumed()) {
            Component component = e.getComponent();
            Container parent = component.getParent();
            // The event is converted into the parent's coordinates before dispatch, so the parent
            // sees the right position.
            parent.dispatchEvent(SwingUtilities.convertMouseEvent(component, e, parent));
        }
    }
}
