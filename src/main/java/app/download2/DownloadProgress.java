/*
 * Runs one DownloadItem as a progress component. The constructor attaches a ProgressReporter to
 * the item's Downloader, passing resumable as its reportSpeed flag. refresh performs the whole
 * transfer through Downloader.download with this component and copies the outcome into succeeded
 * and skipped, which DownloadBatch reads afterwards. Cancellation works through shared state:
 * isVisible sets cancelRequested, which isSelectable exposes, and then waits on this object.
 */
package app.download2;

import java.io.IOException;

import app.update2.Component2;
import app.util.Log;

class DownloadProgress extends Component2
{
    boolean cancelRequested;
    boolean succeeded;
    boolean skipped;
    private final DownloadItem item;

    public DownloadProgress(DownloadItem item, boolean cancelable, boolean resumable) throws IOException
    {
        this.item = item;
        item.getFetcher().addListener(new ProgressReporter(this, resumable));

        this.cancelRequested = false;
        this.succeeded = false;
        this.skipped = false;
        if (resumable) setLabel("Evaluating...");
        if (cancelable) setDescription(item.getTitle());
        setHeight(0);
        setIndex(0);
    }

    protected void refresh()
    {
        // One-element arrays carry download's out-values back. Passing false for prepated leaves
        // index updates to ProgressReporter's shiftIndex.
        boolean[] result = new boolean[]{this.succeeded};
        boolean[] valid = new boolean[]{this.skipped};
        item.getFetcher().download(true, false, this, result, valid);
        this.succeeded = result[0];
        this.skipped = valid[0];
    }

    protected boolean isAvailable()
    {
        return true;
    }

    /**
     * Flags the download as cancelled and waits up to 3 seconds
     * for the running transfer to notice it.
     * */
    protected boolean isVisible()
    {
        cancelRequested = true;

        synchronized(this) {
            try {
                long now = System.currentTimeMillis();
                String desc = getDescription();
                // Returns early when ProgressReporter.onBytesRead calls notifyAll on this
                // component at the next chunk.
                this.wait(3000);
                if (System.currentTimeMillis() - now >= 3000) {
                    Log.c("Cancel download time out... desc: " + desc);
                }
            } catch(Exception ex) {
                Log.c("Cancel Download Action Failed: " + ex);
                return false;
            }
        }
        return true;
    }
    protected boolean isSelectable()
    {
        return cancelRequested;
    }
}
