/*
 * Mouse handler on a split pane's divider. Any left-button release on the divider resets the
 * pane's tracked divider position to Middle.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class DividerReleaseListener extends MouseAdapter {
    final OneTouchSplitPane owner;

    DividerReleaseListener(final OneTouchSplitPane owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            owner.setDividerPosition(DividerPosition.Middle);
        }
    }
}
