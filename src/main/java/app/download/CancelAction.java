/*
 * Handles one row's Cancel click. The clicked button is disabled at once while a separate thread
 * asks that row's progress panel to cancel. If the cancel succeeds the row shows Canceled;
 * otherwise a warning dialog opens over the page's window.
 */
package app.download;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;

class CancelAction implements ActionListener, Runnable {
    private final ProgressPanel status;
    final DownloadPanel owner;

    public CancelAction(DownloadPanel owner, ProgressPanel status) {
        this.owner = owner;
        this.status = status;
    }

    public void actionPerformed(ActionEvent e) {
        // The cancel call runs off the event thread, so the click handler returns without waiting
        // for it.
        new Thread(this).start();
        Object obj = e.getSource();
        if (obj instanceof Component) {
            ((Component) obj).setEnabled(false);
        }
    }

    public void run() {
        if (status.cancel()) {
            status.setStatus("Canceled");
        } else {
            Dialogs.showMessageDialog2(SwingUtilities.getRoot(owner.buildComponent()), "Cannot cancel the process", InstallationServices.getInstance().getInstallerMode().getTitle(), JOptionPane.WARNING_MESSAGE);
        }
    }
}
