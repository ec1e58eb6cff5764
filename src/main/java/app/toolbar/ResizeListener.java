package app.toolbar;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener, attached to a @link app.toolbar.OverflowToolBar,
 * handling resize events and delegating these events to the tool bar.
 * 
 */
class ResizeListener extends ComponentAdapter {
    final OverflowToolBar toolBar;

    ResizeListener(OverflowToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void componentResized(ComponentEvent e) {
        // Every size change reruns relayout, so items are hidden or shown again to fit the new
        // width.
        toolBar.onResized();
    }
}
