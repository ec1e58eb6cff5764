/*
 * A copy listener that refuses every copy and only records the directories created through it, in
 * the order they were created. Because ensureDirectory creates parents before children, isWritable
 * can walk this list backwards to remove the deepest directories first.
 */
package app.update2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

final class CollectingFileListener implements FileCopyListener
{
    private final Collection files = new ArrayList();
    public File[] getFiles()
    {
        // Returns a new array each time, holding every directory recorded so far.
        File[] result = new File[files.size()];
        files.toArray(result);
        return result;
    }
    @Override
    public boolean shouldCopy(File source, File target)
    {
        return false;
    }
    @Override
    public void onDirectoryCreated(File file)
    {
        files.add(file);
    }
    @Override
    public void onCopied(File source, File target, boolean isExtract)
    {
    }
    @Override
    public void onCopyFailed(File source, File destination, Exception ex)
    {
    }
    
}
