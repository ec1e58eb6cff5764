/*
 * Runs on its own thread after the user confirms canceling. It cancels every row and queues the
 * wizard advance on the event thread only if some cancel failed.
 */
package app.download;

import javax.swing.SwingUtilities;

class CompletionChecker implements Runnable {
    final DownloadPanel owner;

    CompletionChecker(DownloadPanel owner) {
        this.owner = owner;
    }

    public void run() {
        if (!owner.tracker.cancelAll()) {
            SwingUtilities.invokeLater(new CompletionNotifier(this));
        }
    }
}
