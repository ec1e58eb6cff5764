/*
 * Describes an archive that is downloaded to a temporary file and then unpacked into targetDir.
 * createDownload turns url into a download link, picks the temp file for that link and attaches an
 * ExtractListener, which does the unpacking after the transfer. Two static collections are shared
 * by every instance: temp files keyed by the resolved link, and the url values already extracted.
 * ExtractListener reads the second through isExtracted and fills it through markExtracted, so a
 * later source with the same url skips its transfer.
 */
package app.download2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import app.install3.InstallRecord;
import app.update2.UpdateServerClient;

public class ArchiveDownload implements DownloadSource
{
    final String url;
    private final String name;
    final String targetDir;
    final InstallRecord owner;
    final ExtractCallback extractCallback;
    /**
     * Created lazily on first use; each resolved link keeps one temp file for the life of the
     * process.
     */
    private static Map tempFiles = null; /* string (URL) -> file */
    private static Collection extractedKeys = null;

    private static File tempFileFor(String url) throws IOException
    {
        if (null == tempFiles) {
            tempFiles = new Hashtable();
        }
        File file = (File)tempFiles.get(url);
        if (null == file) {
            // Only a link not seen before gets a new temp file, and that file is removed when the
            // JVM exits; a repeated link reuses its file.
            file = File.createTempFile("downloaded", ".ide");
            file.deleteOnExit();
            tempFiles.put(url, file);
        }
        return file;
    }

    static boolean isExtracted(String url)
    {
        if (null == extractedKeys) {
            return false;
        }
        return extractedKeys.contains(url);
    }
    /**
     * Adds url only if absent, so each url is stored at most once.
     */
    static void markExtracted(String url)
    {
        if (null == extractedKeys) {
            extractedKeys = new Vector();
            extractedKeys.add(url);
        } else if (!extractedKeys.contains(url)) {
            extractedKeys.add(url);
        }
    }

    public ArchiveDownload(InstallRecord owner, String path, String targetDir, String name,
            ExtractCallback callback)
    {
        this.owner = owner;
        this.url = path;
        this.targetDir = targetDir;
        this.name = name;
        this.extractCallback = callback;
    }

    public boolean equals(Object o)
    {
        if (o instanceof ArchiveDownload) {
            ArchiveDownload dl = (ArchiveDownload)o;
            // Equal when both url and targetDir match; name, owner and callback are ignored.
            return url.equals(dl.url) && targetDir.equals(dl.targetDir);
        }
        return super.equals(o);
    }

    public boolean isArchive()
    {
        return true;
    }

    public DownloadItem createDownload() throws IOException, MalformedURLException
    {
        String downloadPath = UpdateServerClient.getDownloadLink(url);
        File destFile = tempFileFor(downloadPath);

        DownloadItem di = new DownloadItem(this.name, downloadPath, destFile);
        URL dlUrl = di.getUrl();
        di.getFetcher().addListener(new ExtractListener(this, dlUrl, destFile));

        return di;
    }
}
