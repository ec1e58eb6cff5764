/*
 * Looks up each file's remote size on a separate thread and adds it to the row's pending text.
 * Rows already canceled or started are skipped.
 */
package app.download;

import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JButton;

import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;
import app.install3.ProxySettings;
import app.util.Log;

class SizeProbe implements Runnable {
    final int count;
    final JButton[] buttons;
    final ProgressPanel[] statuses;
    final DownloadItem[] files;
    final DownloadPanel owner;

    SizeProbe(DownloadPanel owner, int count, JButton[] buttons, ProgressPanel[] statuses, DownloadItem[] files) {
        this.owner = owner;
        this.count = count;
        this.buttons = buttons;
        this.statuses = statuses;
        this.files = files;
    }

    public void run() {
        NumberFormat nf = new DecimalFormat("#.#");
        for (int i = 0; i < count; ++i) {
            // The download is not cancelled yet.
            if (buttons[i].isEnabled()) {
                try {
                    // The started check and the status update both run under the status panel's
                    // monitor, so the text is written while the panel still reports not started.
                    synchronized (statuses[i]) {
                        if (!statuses[i].isStarted()) {
                            URLConnection connection = files[i].getUrl().openConnection();
                            ProxySettings.addProxyAuthorization(connection);
                            int length = connection.getContentLength();
                            String s;
                            // Sizes use whole kilobytes. For example, 3,500,000 bytes is 3417 KB,
                            // which is above 1024, so 3417/1024 shows as 3.3 MB; 500,000 bytes
                            // shows as 488 KB, and an unknown length of -1 shows as 0 KB.
                            if (length / 1024 > 1024) {
                                s = nf.format((float) (length / 1024) / (float) 1024) + " MB";
                            } else {
                                s = (length / 1024) + " KB";
                            }
                            // Rechecked because the row may have been canceled while the
                            // connection was open.
                            if (buttons[i].isEnabled()) {
                                statuses[i].setStatus("Pending... " + s);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
        }
    }
}
