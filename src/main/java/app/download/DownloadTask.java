/*
 * Downloads each file in list order on its own thread. Each file gets one blocking single-file
 * batch, and a DownloadCallback reports the result to the row and the tracker.
 */
package app.download;

import javax.swing.JButton;

import app.download2.DownloadBatch;
import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;

class DownloadTask implements Runnable {
    final int count;
    final JButton[] buttons;
    final DownloadItem[] files;
    final DownloadTracker tracker;
    final ProgressPanel[] statuses;
    final DownloadPanel owner;

    DownloadTask(DownloadPanel owner, int count, JButton[] buttons, DownloadItem[] files, DownloadTracker tracker, ProgressPanel[] statuses) {
        this.owner = owner;
        this.count = count;
        this.buttons = buttons;
        this.files = files;
        this.tracker = tracker;
        this.statuses = statuses;
    }

    public void run() {
        for (int i = 0; i < count; ++i) {
            // A button already disabled, by the row's Cancel or by cancelAll, means the row was
            // canceled before its turn, so it is only recorded in the tracker.
            if (buttons[i].isEnabled()) {
                // The download is not cancelled yet.
                new DownloadBatch(new DownloadItem[]{files[i]}, new DownloadCallback(tracker, files[i], statuses[i], buttons[i])).run();
            } else {
                tracker.markCanceled(files[i]);
            }
        }
    }
}
