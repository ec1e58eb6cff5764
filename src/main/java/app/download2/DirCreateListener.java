/*
 * Passed to FileUtils.ensureDirectory, so each directory created for a download target reaches the
 * Downloader's listeners through notifyFileDone; it requests no copying.
 */
package app.download2;

import java.io.File;

import app.update2.FileCopyListener;

class DirCreateListener implements FileCopyListener
{
    final Downloader downloader;

    DirCreateListener(Downloader owner)
    {
        this.downloader = owner;
    }

    public boolean shouldCopy(File file, File dir)
    {
        return false;
    }
    public void onCopied(File file, File dir, boolean oldExisted) {}
    public void onCopyFailed(File file, File dir, Exception ex) {}
    public void onDirectoryCreated(File dir)
    {
        downloader.notifyFileDone(dir);
    }
}
