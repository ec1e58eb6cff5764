/*
 * Drives the dropdown button's state from mouse events: hover on entry, idle on exit, and pressed
 * on a press, which also opens the owner's overflow menu just below the button. While the button
 * is pressed, enter and exit leave the state alone until PopupCloseListener resets it.
 */
package app.toolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class DropdownMouseListener extends MouseAdapter {

    final OverflowToolBar owner;
    final DropdownButton button;

    DropdownMouseListener(DropdownButton button, OverflowToolBar owner) {
        this.button = button;
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
        // 2 = pressed
        if (button.state != 2) {
            int modifiers = evt.getModifiers();
            // The state changes only when the event's modifiers share no bit with either mask.
            if ((modifiers & 0x1f5) == 0 && (modifiers & 0x1fa) == 0) {
                // 1 = hover
                button.state = 1;
                button.repaint();
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        // 2 = pressed
        button.state = 2;
        button.repaint();
        showMenu();
    }

    private void showMenu() {
        JPopupMenu menu = button.owner.createOverflowMenu();
        // The listener added here returns the button to idle when this menu hides or is canceled.
        menu.addPopupMenuListener( new PopupCloseListener( this ) );

        int xOffset = 0;
        int height = button.getHeight();
        menu.show( button, xOffset, height );
    }

    @Override
    public void mouseExited(MouseEvent evt) {
        // 2 = pressed
        if (button.state != 2) {
            int modifiers = evt.getModifiers();
            if ((modifiers & 0x1f5) == 0 && (modifiers & 0x1fa) == 0) {
                // 0 = idle
                button.state = 0;
                button.repaint();
            }
        }
    }
}
