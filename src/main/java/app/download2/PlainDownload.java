/*
 * Describes a single file fetched from under the documentation link and saved by fileName in the
 * install directory. createDownload builds the DownloadItem, titled from name and the file name,
 * and attaches a PlainFileListener that hands the outcome to the given DownloadCallback. A static
 * cache shared by all instances maps each download URL to the file it was saved to.
 * PlainFileListener consults that cache to skip a repeated URL, and the callbacks fill it and copy
 * from it.
 */
package app.download2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.update2.UpdateServerClient;

public class PlainDownload implements DownloadSource
{
    private final String name;
    private final String path;
    private final String fileName;
    final InstallRecord owner;
    final DownloadCallback callback;

    /**
     * For the case where multiple files are downloaded and it
     * should not download the same files multiple times.
     * */
    private static Map fileCache = null; /* URL -> saved file */
    /**
     * Returns false until the first file is cached.
     */
    static boolean isCached(URL url)
    {
        if (null == fileCache) {
            return false;
        }
        return fileCache.containsKey(url);
    }
    /**
     * A later file for the same URL replaces the earlier entry.
     */
    static void cacheFile(URL url, File file)
    {
        if (null == fileCache) {
            fileCache = new Hashtable();
        }
        fileCache.put(url, file);
    }
    /**
     * Returns null when nothing is cached for the URL.
     */
    static File getCachedFile(URL url)
    {
        if (null != fileCache) {
            return (File)fileCache.get(url);
        }
        return null;
    }

    public PlainDownload(InstallRecord owner, String name, String path,
            String fileName, DownloadCallback callback)
    {
        this.owner = owner;
        this.name = name;
        this.path = path;
        this.fileName = fileName;
        this.callback = callback;
    }

    private String resolveUrl()
    {
        // The remote path is joined onto the name of the documentation link.
        return UpdateServerClient.joinUrlPath(InstallationServices.getInstance().getDocumentationLink().getName(), path);
    }
    private String localPath()
    {
        return new File(InstallationServices.getInstance().getInstallDirectory(), fileName).getAbsolutePath();
    }

    /**
     * Equality uses only path, so sources that differ in fileName or callback compare equal.
     */
    public boolean equals(Object o)
    {
        if (o instanceof PlainDownload) {
            PlainDownload dl = (PlainDownload)o;
            return path.equals(dl.path);
        }
        return super.equals(o);
    }

    public boolean isArchive()
    {
        return false;
    }

    public DownloadItem createDownload() throws MalformedURLException, UnsupportedEncodingException
    {
        String url = resolveUrl();
        File file = new File(localPath());

        DownloadItem di = new DownloadItem(name + " - " + file.getName(), url, file);
        URL dlUrl = di.getUrl();
        di.getFetcher().addListener(new PlainFileListener(this, file, dlUrl));

        return di;
    }
}
