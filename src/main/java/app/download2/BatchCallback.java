/*
 * Supplies DownloadBatch with the panel that runs each item, an optional listener for each item's
 * component, and the end-of-batch notices.
 */
package app.download2;

import app.installer.finish.ProgressPanel;
import app.update2.ComponentListener2;

public interface BatchCallback
{
    public ProgressPanel getOwner();
    public ComponentListener2 getListener();
    public void onCompleted(DownloadItem[] failed);
    public void onCanceled();
}
