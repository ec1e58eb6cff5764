/*
 * Settles a downloaded zip: it extracts a fresh download into a sibling folder, copies a folder
 * extracted earlier from the same URL, or deletes a partial file.
 */
package app.download2;

import java.io.File;
import java.net.URL;

import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.update2.FileUtils;
import app.update2.LoggingFileListener;
import app.util.Log;

public class ZipCopyCallback implements DownloadCallback
{
    public void onFinished(InstallRecord owner, URL url, File file, boolean completed, boolean valid)
    {
        // The archive itself is deleted at exit once extracted, while its URL stays cached so
        // later sources can copy the folder.
        if (completed) {
            PlainDownload.cacheFile(url, file);
            FileUtils.extractArchive(file, toZipTarget(file), new LoggingFileListener(owner));
            InstallationServices.getInstance().deleteOnExit(file);
        } else if (!valid) {
            if (PlainDownload.isCached(url)) {
                File prev = PlainDownload.getCachedFile(url);
                if (!prev.equals(file)) {
                    try {
                        // Copies the folder extracted next to the earlier file into the folder for
                        // this one.
                        FileUtils.copyRecursively(toZipTarget(prev), toZipTarget(file), new LoggingFileListener(owner));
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

    /**
     * Converts x.zip to x, because of zip file is extracted into a folder.
     * */
    private File toZipTarget(File file)
    {
        // A name without .zip is kept, so the target is the file's own path; with .zip,
        // /opt/docs.zip maps to /opt/docs.
        String name = file.getName();
        if (name.endsWith(".zip")) {
            name = name.substring(0, name.length() - 4);
        }
        return new File(file.getParent(), name);
    }
}
