/*
 * Closes the failed-downloads dialog panel when the Close button that DownloadTracker wires to it
 * is pressed.
 */
package app.download;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog3.DialogPanel2;

class CloseAction implements ActionListener {
    final DialogPanel2 dialog;
    final DownloadTracker tracker;

    CloseAction(DownloadTracker tracker, DialogPanel2 dialog) {
        this.tracker = tracker;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.close();
    }
}
