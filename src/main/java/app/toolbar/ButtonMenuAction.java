package app.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Action listener of a popup menu item standing in for a hidden JButton;
 * clicks the button when the item is chosen.
 * 
 */
class ButtonMenuAction
        implements ActionListener {
    final JButton button;
    final OverflowToolBar toolBar;
    
    ButtonMenuAction(OverflowToolBar toolBar, JButton button) {
        this.toolBar = toolBar;
        this.button = button;
    }

    /**
     * doClick runs the button's full press and release and fires its own action listeners, just as
     * a real click on the button would.
     */
    public void actionPerformed(ActionEvent e) {
        button.doClick();
    }
}
