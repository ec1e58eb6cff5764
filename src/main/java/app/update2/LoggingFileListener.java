/*
 * Accepts every copy and records each created directory and copied target in an InstallRecord.
 * Each failed copy is recorded there as a failure together with its exception.
 */
package app.update2;

import java.io.File;

import app.install3.InstallRecord;

public final class LoggingFileListener implements FileCopyListener
{
    private InstallRecord log;
    
    public LoggingFileListener(InstallRecord _log)
    {
        this.log = _log;
    }
    
    public boolean shouldCopy(File source, File target)
    {
        return true;
    }

    public void onDirectoryCreated(File file)
    {
        log.recordInstalledFile(file);
    }

    public void onCopied(File source, File target, boolean isExtract)
    {
        // isExtract is ignored, so extracted and plainly copied files are recorded the same way.
        log.recordInstalledFile(target);
    }

    public void onCopyFailed(File source, File destination, Exception ex)
    {
        log.addFailure(destination, ex);
    }

}
