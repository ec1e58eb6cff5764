/*
 * Turns a left-button click with a count above one on the themes list into a click of the rename
 * button, reusing its listeners. Triple clicks count as well.
 */
package app.colorpicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Implements the double-click behavior of the themes list.
 */
class DoubleClickListener extends MouseAdapter {
    final GradientSettingsPanel owner;
    DoubleClickListener(GradientSettingsPanel owner) {
        super();
        this.owner = owner;
    }
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
            owner.renameButton.doClick();
        }
    }
}
