/*
 * Lets a left-button drag preview a value and then commit it. A press stores the pointer's y and
 * the owner's height, both divided by the owner's scale, together with the model's current value.
 * Each drag, and the release, recomputes the value from the pointer and pushes it to the model as
 * a preview. The release then commits the value, clears the preview and sets the stored values
 * back to null.
 */
package app.ui2;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class DividerDragListener extends MouseAdapter {
    final ScalablePanel pane;
    final ScaleHandle controller;

    DividerDragListener(final ScaleHandle controller, final ScalablePanel pane) {
        super();
        this.controller = controller;
        this.pane = pane;
    }

    public void mouseEntered(MouseEvent e) {
        controller.setHovered(true);
    }

    public void mouseExited(MouseEvent e) {
        controller.setHovered(false);
    }

    public void mousePressed(MouseEvent e) {
        if (MouseEvent.BUTTON1 == e.getButton()) {
            controller.setActive(true);
            final double scale = controller.owner.getScale();
            Point panel = SwingUtilities.convertPoint(e.getComponent(), e.getX(), e.getY(), controller.owner);
            // Positions are stored in unscaled units; dragTo multiplies them back by the scale
            // that is current at each drag.
            controller.lowValue = panel.getY() / scale;
            controller.highValue = controller.owner.getHeight() / scale;
            controller.pressValue = controller.model.getValue();
            dragTo(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (MouseEvent.BUTTON1 == e.getButton()) {
            controller.setActive(false);
            // The final value comes from the release position. It is committed only if a press has
            // set the bounds.
            final Double scaleMult = dragTo(e);
            if (null != scaleMult) {
                controller.model.setValue(scaleMult.doubleValue());
                controller.model.setPreview(null);
                controller.lowValue = null;
                controller.highValue = null;
                controller.pressValue = null;
            }
        }
    }

    public void mouseDragged(MouseEvent e) {
        dragTo(e);
    }

    private Double dragTo(final MouseEvent ev) {
        // Null bounds mean that no left-button press is in progress. A drag after a release, or
        // one started with another button, does nothing and returns null.
        if (null == controller.lowValue || null == controller.highValue) {
            return null;
        }
        final double scale = controller.owner.getScale();
        Point panel = SwingUtilities.convertPoint(ev.getComponent(), ev.getX(), ev.getY(), controller.owner);
        // This equals highValue - lowValue + y / scale: the owner's unscaled height plus the
        // pointer's unscaled y. Example: scale 2, a height of 300 and a press at y 100 give low 50
        // and high 150. Dragging to y 140 gives (300 + 140 - 100) / 2 = 170.
        final double dragValue = (scale * controller.highValue + panel.getY() - scale * controller.lowValue) / scale;
        final Double scaleMult;
        if (controller.pressValue == null) {
            scaleMult = dragValue;
        } else {
            // The value never falls below the one held at the press, so dragging upward cannot
            // make it smaller.
            scaleMult = Math.max(dragValue, controller.pressValue);
        }
        controller.model.setPreview(scaleMult);
        return scaleMult;
    }
}
