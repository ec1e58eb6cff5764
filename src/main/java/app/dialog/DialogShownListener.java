/*
 * Resets the owning pane's value to UNINITIALIZED_VALUE each time its dialog is shown, so an
 * answer from an earlier showing is not read back.
 */
package app.dialog;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

class DialogShownListener extends ComponentAdapter {

    final OptionDialog owner;

    DialogShownListener(OptionDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        owner.setValue(JOptionPane.UNINITIALIZED_VALUE);
    }
}
