package app.toolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * PropertyChange event listener, added to a @link app.toolbar.ToolBarContainer
 * handling collapsed property changes. Hides the grip of the tool bar in
 * collapsed mode and shows it in normal mode.
 * 
 */
class CollapseListener
        implements PropertyChangeListener {
    final OverflowToolBar toolBar;
    
    CollapseListener(OverflowToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String pName = e.getPropertyName();
        // Other properties fired by the panel are ignored. Grip visibility follows the panel's
        // current state, not the event's new value.
        if (ToolBarContainer.COLLAPSED_PROPERTY.equals(pName)) {
            this.toolBar.grip.setVisible(!this.toolBar.panel.isCollapsed());
        }
    }
}
