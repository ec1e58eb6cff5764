/*
 * Unpacks an ArchiveDownload once its transfer ends. prepare skips the transfer for a url already
 * marked extracted. onComplete marks a successful download and, whenever the url is marked, turns
 * the progress component into an extraction display and unpacks the temp file into targetDir.
 * onFileDone records directories created for the download.
 */
package app.download2;

import java.io.File;
import java.net.URL;

import app.update2.Component2;
import app.update2.FileUtils;
import app.util.Log;
import app.util.SystemUtil;

class ExtractListener implements DownloadListener
{
    final ArchiveDownload owner;
    final URL url;
    final File file;

    ExtractListener(ArchiveDownload owner, URL url, File file)
    {
        this.owner = owner;
        this.url = url;
        this.file = file;
    }

    public boolean prepare(Component2 comp)
    {
        // The check is keyed on the source's url, not on the resolved download link.
        if (ArchiveDownload.isExtracted(owner.url)) {
            return true;
        } else {
            return false;
        }
    }
    public boolean onBytesRead(Component2 comp, int bytes)
    {
        return true;
    }
    public void onComplete(Component2 comp, boolean completed)
    {
        if (completed) {
            ArchiveDownload.markExtracted(owner.url);
        }
        // This branch also runs when the transfer was skipped because the url was marked earlier.
        if (ArchiveDownload.isExtracted(owner.url)) {
            // The component stays disabled through extraction and the extract callback, and is
            // enabled again afterwards.
            comp.setEnabled(false);
            comp.setLabel("Extracting...");
            comp.setDescription("\"" + url.toString() + "\" to "
                + "\"" + owner.targetDir + "\"");
            // One unit per zip entry; ExtractEntryListener advances the index by one for each
            // entry.
            comp.setBaseWidth(FileUtils.countZipEntries(file));
            comp.setHeight(0);
            comp.setIndex(0);

            Log.c("Download \"" + url.toString() + "\" to "
                + "\"" + owner.targetDir + "\" >>> " + file);

            // The symlink flag is true only on macOS and only for links ending in .tar.gz.
            boolean handleZipSymlink = false;
            if (SystemUtil.isMacOsX()) {
                String path = url.toString();
                if (path.endsWith(".tar.gz")) {
                    handleZipSymlink = true;
                }
            }

            Log.c("Extract to \"" + owner.targetDir + "\", " +
                    file.exists()  + ", " + handleZipSymlink);
            FileUtils.extractArchive(file, new File(owner.targetDir),
                    new ExtractEntryListener(this, comp), handleZipSymlink);

            if (null != owner.extractCallback) {
                owner.extractCallback.onExtracted(comp);
            }

            comp.setEnabled(true);
        }
    }
    public void onFileDone(File file)
    {
        owner.owner.recordInstalledFileEntry(file, true);
    }
}
