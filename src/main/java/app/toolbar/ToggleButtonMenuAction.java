package app.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Action listener of a popup menu item standing in for a hidden
 * JToggleButton; clicks the button when the item is chosen.
 * 
 */
class ToggleButtonMenuAction
        implements ActionListener {
    final JToggleButton button;
    final OverflowToolBar toolBar;
    
    ToggleButtonMenuAction(OverflowToolBar toolBar, JToggleButton button) {
        this.toolBar = toolBar;
        this.button = button;
    }

    public void actionPerformed(ActionEvent e) {
        // doClick flips the toggle button's selection and fires its listeners. The check box
        // item's own state is not consulted.
        button.doClick();
    }
}
