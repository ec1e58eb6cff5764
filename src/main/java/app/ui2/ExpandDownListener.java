/*
 * Follows a click on the split pane's down arrow by updating the tracked state. Middle becomes
 * Down, Up goes back to Middle, and Down is left unchanged.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandDownListener implements ActionListener {
    final OneTouchSplitPane owner;

    ExpandDownListener(final OneTouchSplitPane owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        final DividerPosition current = owner.getDividerPosition();
        if (DividerPosition.Middle == current) {
            owner.setDividerPosition(DividerPosition.Down);
        } else if (DividerPosition.Up == current) {
            owner.setDividerPosition(DividerPosition.Middle);
        }
    }
}
