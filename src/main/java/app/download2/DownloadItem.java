/*
 * Holds the URL, destination file and title for one transfer, plus the Downloader that performs
 * it.
 */
package app.download2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class DownloadItem
{
    private final URL url;
    private final File file;
    private final Downloader fetcher;
    private final String title;

    public DownloadItem(String title, String path, File file) throws MalformedURLException
    {
        // Only spaces are encoded; for example "a b.zip" becomes "a%20b.zip". A string that is
        // still not a valid URL makes the constructor throw.
        String normalizedPath = path.replaceAll(" ", "%20");
        this.url = new URL(normalizedPath);
        this.file = file;

        // Each item owns exactly one Downloader, and sources attach their listeners to it
        // afterwards.
        this.fetcher = new Downloader(this);
        this.title = title;
    }

    public URL getUrl() { return this.url; }
    public File getFile() { return this.file; }
    public Downloader getFetcher() { return this.fetcher; }
    public String getTitle() { return this.title; }

    public String toString()
    {
        return this.url.toString();
    }
}
