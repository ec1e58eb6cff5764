/*
 * Receives a plain download's outcome: whether the transfer completed, and whether the file
 * already matched beforehand.
 */
package app.download2;

import java.io.File;
import java.net.URL;

import app.install3.InstallRecord;

public interface DownloadCallback
{
    public void onFinished(InstallRecord owner, URL url, File file, boolean completed, boolean valid);
}
