package app.toolbar;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener, attached to a
 * @link app.toolbar.GripHandle  component on a
 * @link app.toolbar.OverflowToolBar panel, handling mouse enter, exit,
 * button press and release, and double click events.
 * 
 */
class GripCursorListener extends MouseAdapter {
    final OverflowToolBar toolBar;

    GripCursorListener(OverflowToolBar toolBar) {
        super();
        this.toolBar = toolBar;
    }

    public void mouseEntered(MouseEvent e) {
        // Set the cursor for the grip handle.
        int modCode = e.getModifiers();
        // The resize cursor is set only when the modifiers pass both mask tests. Otherwise the
        // current cursor is kept.
        if ((modCode & 0x1f5) == 0 && (modCode & 0x1fa) == 0) {
            toolBar.panel.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
        }
    }

    public void mousePressed(MouseEvent e) {
        // If dragging...set a new cursor.
        if (SwingUtilities.isLeftMouseButton(e)) {
            toolBar.panel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        }
    }

    public void mouseReleased(MouseEvent e) {
        // If mouse released with left button...
        if (SwingUtilities.isLeftMouseButton(e)) {
            toolBar.panel.setCursor(Cursor.getDefaultCursor());
        }
    }

    public void mouseExited(MouseEvent e) {
        // Reset the cursor.
        int modCode = e.getModifiers();

        // This is the same mask test as on entry, so the cursor is reset only in a modifier state
        // in which it would have been set.
        if ((modCode & 0x1f5) == 0 && (modCode & 0x1fa) == 0) {
            toolBar.panel.setCursor(Cursor.getDefaultCursor());
        }
    }

    public void mouseClicked(MouseEvent e) {
        // If double clicked...
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
            // Only a left-button click with a click count above one reaches the tool bar's
            // double-click hook.
            toolBar.onDoubleClick();
        }
    }
}
