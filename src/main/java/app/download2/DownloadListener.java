package app.download2;

import java.io.File;

import app.update2.Component2;

public interface DownloadListener
{
    /**
     * Returns true if the file is already available and downloading can be skipped,
     * and false otherwise. */
    public boolean prepare(Component2 comp);
    /**
     * If any listener returns false, the transfer stops.
     */
    public boolean onBytesRead(Component2 comp, int bytes);
    public void onComplete(Component2 comp, boolean completed);
    /**
     * Also called for directories created to hold the target file.
     */
    public void onFileDone(File file);
}
