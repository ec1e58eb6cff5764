/*
 * Returns the wizard to its main section when the button is clicked, through the panel's owner
 * frame.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProceedListener implements ActionListener {

    final UpdatePanel panel;

    ProceedListener(UpdatePanel panel) {
        this.panel = panel;
    }
    
    public void actionPerformed(ActionEvent e) {
        panel.owner.showMainSection();
    }
}
