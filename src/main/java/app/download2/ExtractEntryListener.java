/*
 * Reports each archive entry handled during extraction. Every copied, failed or created entry
 * advances the component by one, matching the entry count ExtractListener set as base width. Each
 * entry is also recorded in the InstallRecord, reached through ExtractListener and its
 * ArchiveDownload.
 */
package app.download2;

import java.io.File;

import app.update2.Component2;
import app.update2.FileCopyListener;

class ExtractEntryListener implements FileCopyListener
{
    final ExtractListener owner;
    final Component2 component;

    ExtractEntryListener(ExtractListener owner, Component2 comp)
    {
        this.owner = owner;
        this.component = comp;
    }

    public boolean shouldCopy(File file, File dir)
    {
        return true;
    }
    public void onCopied(File file, File dir, boolean oldExisted)
    {
        component.shiftIndex(1);
        owner.owner.owner.recordInstalledFile(dir);
    }
    public void onCopyFailed(File file, File dir, Exception ex)
    {
        component.shiftIndex(1);
        owner.owner.owner.addFailure(dir, ex);
    }
    public void onDirectoryCreated(File file)
    {
        component.shiftIndex(1);
        owner.owner.owner.recordInstalledFile(file);
    }
}
