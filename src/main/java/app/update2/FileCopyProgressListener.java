/*
 * Adds a running byte count and an abort check, both polled after each buffer is written.
 */
package app.update2;

import java.io.File;

public interface FileCopyProgressListener extends FileCopyListener
{
    void onProgress(long totalRead);
    boolean isAborted();
    void onAborted(File source, File destination);
}
