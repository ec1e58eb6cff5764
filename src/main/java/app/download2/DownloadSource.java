/*
 * Produces a DownloadItem whose fetcher already has the listener that handles its result;
 * isArchive separates archives from plain files.
 */
package app.download2;

import java.io.IOException;
import java.net.MalformedURLException;

public interface DownloadSource
{
    public boolean isArchive();
    public DownloadItem createDownload() throws IOException, MalformedURLException;
}
