/*
 * Copy listener that lets every copy proceed and hands each created directory and each copied
 * target to the path tracker, even when the copy result is false. Tracking errors are ignored, and
 * failed copies are not recorded.
 */
package app.installer4;

import java.io.File;

import app.install2.CreatedPathTracker;
import app.update2.FileCopyListener;

class FileOperationListener implements FileCopyListener {
    private CreatedPathTracker handler;

    public FileOperationListener(CreatedPathTracker handler) {
        this.handler = handler;
    }

    public boolean shouldCopy(File source, File target) {
        return true;
    }

    public void onDirectoryCreated(File directory) {
        try {
            this.handler.trackPath(directory);
        } catch (Exception e) {
        }
    }

    public void onCopied(File source, File target, boolean result) {
        try {
            this.handler.trackPath(target);
        } catch (Exception e) {
        }
    }

    public void onCopyFailed(File source, File target, Exception e) {
    }
}
