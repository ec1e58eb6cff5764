/*
 * java.io.FileFilter that passes every file to FileChooserUtils.isRealDirectory.
 */
package app.filechooser;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only real directories.
 */
final class VisibleFileFilter implements FileFilter {

	public boolean accept(File f)
	{
		return FileChooserUtils.isRealDirectory(f);
	}
}
