/*
 * File filter that accepts a file only when File.isDirectory returns true for it.
 */
package app.filechooser;

import java.io.File;
import java.io.FileFilter;

class DirectoryFileFilter implements FileFilter {
	DirectoryFileFilter(FileChooser owner) {
		this.owner = owner;
	}

	public boolean accept(File f) {
		return f.isDirectory();
	}
	final FileChooser owner;
}
