package app.filechooser;

import java.io.File;

/**
 * Tells the choosers the folders of the open project, shown among the favorites.
 */
public interface DirectoryProvider
{
	/** @return the project folder, or <code>null</code> without a project. */
	File getRootDirectory();

	/** @return the folder of the project's files, or <code>null</code>. */
	File getFilesDirectory();
}
