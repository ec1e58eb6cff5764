/*
 * Runs a list of downloads one after another and reports the outcome once. Each item becomes a
 * DownloadProgress that the callback's owner panel executes. A reported failure stops the batch
 * and goes to onCompleted, while a cancel ends it through onCanceled instead. getProgress exposes
 * the component of the item currently or last run, and returns null before the first item starts.
 */
package app.download2;

import java.util.ArrayList;
import java.util.Collection;

import app.update2.Component2;
import app.util.Log;

public class DownloadBatch implements Runnable
{
    private DownloadItem[] items;
    private BatchCallback callback;
    private boolean cancelable = true;
    private boolean resumable = true;
    private Component2 progress;

    public DownloadBatch(DownloadItem[] items, BatchCallback callback)
    {
        this.items = items;
        this.callback = callback;
    }

    public void setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;
    }
    public void setResumable(boolean resumable)
    {
        this.resumable = resumable;
    }

    public void run()
    {
        Collection failed = new ArrayList();

        boolean cancelRequested = false;
        int len = items.length;
        for (int i = 0; !cancelRequested && i < len; i++) {
            DownloadItem item = items[i];
            try {

                DownloadProgress progress = new DownloadProgress(item, this.cancelable, this.resumable);
                this.progress = progress;

                if (callback.getListener() != null) {
                    progress.addListener(callback.getListener());
                }
                callback.getOwner().runTask(progress, true);
                cancelRequested = progress.cancelRequested;

                // An item skipped because its file was already present counts as success; any
                // other failure stops the remaining items.
                if (!progress.succeeded && !progress.skipped) {
                    failed.add(item);
                    i = len;
                }
            } catch(Exception ex) {
                failed.add(item);
                Log.f("Download failed: " + item.getUrl() + ", " + item.getFile());
                Log.d(ex);
            }
        }
        if (!cancelRequested) {
            // onCompleted receives null when nothing failed, otherwise the failed items in their
            // original order.
            DownloadItem[] fail = null;
            if (failed.size() > 0) {
                fail = new DownloadItem[failed.size()];
                failed.toArray(fail);
            }
            callback.onCompleted(fail);
        } else {
            Log.c("Download Canceled...");
            callback.onCanceled();
        }
    }

    public final Component2 getProgress()
    {
        return this.progress;
    }
}
