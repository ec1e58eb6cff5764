/*
 * Decides whether a plain file is already present and passes the download outcome to its source's
 * callback.
 */
package app.download2;

import java.io.File;
import java.net.URL;

import app.update2.Component2;
import app.util.Log;

class PlainFileListener implements DownloadListener
{
    final PlainDownload owner;
    final File file;
    final URL url;

    private boolean valid;

    PlainFileListener(PlainDownload owner, File file, URL url)
    {
        this.owner = owner;
        this.file = file;
        this.url = url;
    }

    /**
     * The file counts as valid when it exists and its length equals the component's base width; an
     * exception here is logged and counts as not valid. The flag is kept for onComplete. Returning
     * true skips the transfer when the file is valid or the URL is already cached.
     */
    public boolean prepare(Component2 comp)
    {
        boolean valid = false;
        try {
            long expectedSize = comp.getBaseWidth();
            valid = file.exists() && file.length() == expectedSize;
        } catch(Exception ex) {
            Log.c(ex);
        }

        this.valid = valid;
        return (PlainDownload.isCached(url) || valid);
    }
    public boolean onBytesRead(Component2 comp, int bytes)
    {
        return true;
    }
    public void onComplete(Component2 comp, boolean completed)
    {
        owner.callback.onFinished(owner.owner, url, file, completed, valid);
    }
    /**
     * Records directories created before the transfer.
     */
    public void onFileDone(File f)
    {
        owner.owner.recordInstalledFileEntry(f, true);
    }
}
