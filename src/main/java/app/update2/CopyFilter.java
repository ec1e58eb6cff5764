/*
 * Decides, for each update file and index, whether that file is accepted, and says whether
 * deciding involves the user.
 */
package app.update2;

import java.io.File;

import app.updatefiles.UpdateFile;

public interface CopyFilter
{
    public boolean isInteractive();

    public boolean accept(UpdateFile updateFile, File file, int index);
}
