/*
 * A CopyFilter that accepts every update file and index without asking the user, so it never
 * reports itself as interactive.
 */
package app.update2;

import java.io.File;

import app.updatefiles.UpdateFile;

final class AcceptAllCopyFilter implements CopyFilter
{
    @Override
    public boolean isInteractive()
    {
        return false;
    }

    @Override
    public boolean accept(UpdateFile updateFile, File file, int index)
    {
        return true;
    }
}
