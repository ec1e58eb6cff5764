package app.toolbar;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Mouse motion (drag) listener, attached to a
 * @link app.toolbar.GripHandle  component on a
 * @link app.toolbar.OverflowToolBar panel. When dragged with the left
 * button, the tool bar's drag handler repositions panels within the
 * @link app.toolbar.ToolBarContainer.
 * 
 */
class GripDragListener extends MouseMotionAdapter {
    final OverflowToolBar toolBar;
    
    GripDragListener(OverflowToolBar toolBar) {
        super();
        this.toolBar = toolBar;
    }

    public void mouseDragged(MouseEvent e) {
        // If dragging with left button
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Only left-button drags move the tool bar. The event's point is in grip coordinates,
            // and handleDrag converts it itself.
            toolBar.handleDrag(e);
        }
    }
}
