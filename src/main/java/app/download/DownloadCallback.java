/*
 * Receives the outcome of one file's batch download and applies it in three places: the tracker's
 * bookkeeping, the row's status text and the row's Cancel button, which is disabled in every
 * outcome. Its listener forwards enabled changes to that same button.
 */
package app.download;

import javax.swing.JButton;

import app.download2.BatchCallback;
import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;
import app.update2.ComponentListener2;

class DownloadCallback implements BatchCallback {
    private final DownloadTracker tracker;
    private final DownloadItem file;
    private final ProgressPanel status;
    final JButton button;

    public DownloadCallback(DownloadTracker tracker, DownloadItem file, ProgressPanel status, JButton button) {
        this.tracker = tracker;
        this.file = file;
        this.status = status;
        this.button = button;
    }

    /**
     * Built in a field initializer with this; ButtonStateListener reads the button only when an
     * event arrives, by which time the constructor has set it.
     */
    private ComponentListener2 listener = new ButtonStateListener(this);

    public ProgressPanel getOwner() {
        return status;
    }

    public ComponentListener2 getListener() {
        return listener;
    }

    public void onCompleted(DownloadItem[] failed) {
        // A null failed array counts as zero failures, so it ends in Done.
        int len = failed == null ? 0 : failed.length;
        if (len > 0) {
            tracker.markFailed(file);
            status.setStatus("Failed");
            button.setEnabled(false);
        } else {
            tracker.markDone(file);
            status.setStatus("Done");
            button.setEnabled(false);
        }
    }

    public void onCanceled() {
        tracker.markCanceled(file);
        status.setStatus("Canceled");
        status.stop();
        button.setEnabled(false);
    }
}
