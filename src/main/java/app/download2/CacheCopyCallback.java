/*
 * Settles a plain download after its transfer: keeps a good file, copies an earlier download of
 * the same URL, or deletes a partial one.
 */
package app.download2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.update2.FileUtils;
import app.update2.LoggingFileListener;
import app.util.Log;

public class CacheCopyCallback implements DownloadCallback
{
    public void onFinished(InstallRecord owner, URL url, File file, boolean completed, boolean valid)
    {
        // valid means the file already matched the expected size, so it is cached and recorded
        // just like a fresh download.
        if (completed || valid) {
            PlainDownload.cacheFile(url, file);
            owner.recordInstalledFileEntry(file, true);
        } else if (PlainDownload.isCached(url)) {
            File prev = PlainDownload.getCachedFile(url);
            // Nothing is copied when the cached file is this same path.
            if (!prev.equals(file)) {
                try {
                    InputStream in = new FileInputStream(prev);
                    try {
                        FileUtils.copyStream(in, file, new LoggingFileListener(owner), prev);
                    } catch(Exception ex) {
                        Log.f("Cannot copy the downloaded document");
                    }
                    in.close();
                } catch(Exception ex) {
                    Log.f("Cannot copy the downloaded document");
                }
            }
        } else {
            if (file.exists()) {
                boolean result = InstallationServices.getInstance().delete(file);
                Log.c("Delete the not downloaded completely file: " + file + ", result: " + result);
            }
        }
    }
}
