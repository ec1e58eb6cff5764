/*
 * Advances a download's progress component by each chunk. When reportSpeed is set, it also
 * rewrites the label at most about once a second with the amounts read, the rate and an estimated
 * time left. A cancel takes effect here: once the component reports it can be selected, the
 * reporter wakes threads waiting on it and declines further bytes.
 */
package app.download2;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.update2.Component2;

class ProgressReporter implements DownloadListener
{
    final DownloadProgress owner;
    private final boolean reportSpeed;
    /**
     * 0 means no report has been made yet, so the first chunk reports at once.
     */
    private long lastReport;
    private int bytesSinceReport;
    /**
     * -1 until the first rate is known; later readings are averaged with it.
     */
    private long remainingEstimate;

    public ProgressReporter(DownloadProgress owner, boolean reportSpeed)
    {
        this.owner = owner;
        this.remainingEstimate = -1;
        this.reportSpeed = reportSpeed;
        this.lastReport = 0;
        this.bytesSinceReport = 0;
    }

    public boolean prepare(Component2 comp)
    {
        return false;
    }
    public boolean onBytesRead(Component2 comp, int bytes)
    {
        // Waking threads that wait on the component releases DownloadProgress.isVisible early, and
        // returning false ends Downloader's read loop.
        if (comp.canSelect()) {
            synchronized(comp) {
                comp.notifyAll();
            }
            return false;
        }
        comp.shiftIndex(bytes);
        boolean longer = reportSpeed && (System.currentTimeMillis() - lastReport > 1000 || lastReport == 0);
        if (longer) {
            int progress = comp.getIndex();
            int total = comp.getBaseWidth();
            // Remaining bytes divided by the bytes of the last window of just over a second.
            // Example: 10 MB total, 4 MB done and 200 KB in the last window give 6291456 / 204800
            // = 30, shown as 00:30; an earlier estimate of 40 would average this to 35.
            long remain = bytesSinceReport == 0 ? -1 : (total - progress) / bytesSinceReport;
            StringBuffer timeRemainBuf = new StringBuffer();
            if (remain != -1) {
                if (remainingEstimate == -1) remainingEstimate = remain;
                else remainingEstimate = (remain + remainingEstimate) / 2;

                timeRemainBuf.append("; ");
                // The first field is remainingEstimate / 60 and the second remainingEstimate % 60,
                // each padded to two digits.
                long seconds = remainingEstimate / 60;
                if (seconds < 10) timeRemainBuf.append("0");
                timeRemainBuf.append(String.valueOf(seconds));
                timeRemainBuf.append(":");
                int sec = (int)(remainingEstimate % 60);
                if (sec < 10) timeRemainBuf.append("0");
                timeRemainBuf.append(String.valueOf(sec));
                timeRemainBuf.append(" remain");
            }

            String format = "#.#";
            NumberFormat frm = new DecimalFormat(format);
            StringBuffer label = new StringBuffer();
            // Amounts above 1024 KB are shown in MB with at most one decimal, so 4194304 bytes
            // shows as "4 MB"; smaller amounts show as whole KB.
            label.append(progress / 1024 > 1024 ? frm.format(progress / 1024 / 1024f) + " MB" : progress / 1024 + " KB");
            label.append(" of ");
            label.append(total / 1024 > 1024 ? frm.format(total / 1024 / 1024f) + " MB" : total / 1024 + " KB");
            label.append(" ");

            label.append("at ");
            label.append(bytesSinceReport / 1024);
            label.append(" KB/s");
            label.append(timeRemainBuf.toString());
            comp.setLabel(label.toString());

            lastReport = System.currentTimeMillis();
            bytesSinceReport = 0;
        }
        // The count is added after the reset, so this chunk belongs to the next window.
        bytesSinceReport += bytes;
        return true;
    }
    public void onComplete(Component2 comp, boolean result) {}
    public void onFileDone(File file) {}
}
