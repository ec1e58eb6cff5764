/*
 * Callbacks around a single copy: a veto before any work, then notice of each directory created,
 * and finally success or failure.
 */
package app.update2;

import java.io.File;

public interface FileCopyListener
{
    boolean shouldCopy(File source, File destination);
    void onDirectoryCreated(File file);
    void onCopied(File source, File destination, boolean isExtract);
    void onCopyFailed(File source, File destination, Exception ex);
}
