/*
 * java.io.FileFilter that keeps drives and directories, using the platform file system view to
 * recognise drives.
 */
package app.filechooser;

import java.io.File;
import java.io.FileFilter;

import javax.swing.filechooser.FileSystemView;

/**
 * Accepts drives and directories.
 */
public class DirectoryFilter implements FileFilter {

    private static final FileSystemView fsv = FileSystemView.getFileSystemView();

    public boolean accept(File f)
    {
	boolean drive = fsv.isDrive(f);
	// A drive passes regardless of the directory test; anything else must be a directory and not a
	// file.
	return drive || (f.isDirectory() && !f.isFile());
    }
}
