/*
 * Action listener for the request button that starts the owning panel's key request on each click.
 */
package app.license.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyRequestListener implements ActionListener {
    final KeyRequestPanel owner;

    KeyRequestListener(KeyRequestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.requestKey();
    }
}
