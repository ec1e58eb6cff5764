/*
 * Follows a click on the split pane's up arrow by updating the tracked state. Middle becomes Up,
 * Down goes back to Middle, and Up is left unchanged.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandUpListener implements ActionListener {
    final OneTouchSplitPane owner;

    ExpandUpListener(final OneTouchSplitPane owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        final DividerPosition current = owner.getDividerPosition();
        if (DividerPosition.Middle == current) {
            owner.setDividerPosition(DividerPosition.Up);
        } else if (DividerPosition.Down == current) {
            owner.setDividerPosition(DividerPosition.Middle);
        }
    }
}
