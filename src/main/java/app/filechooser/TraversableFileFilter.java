/*
 * File filter that accepts exactly the files for which FileChooserUtils.isSafeDirectory returns
 * true.
 */
package app.filechooser;

import java.io.File;
import java.io.FileFilter;

class TraversableFileFilter implements FileFilter {
	TraversableFileFilter(FileChooser owner) {
		this.owner = owner;
	}

	public boolean accept(File f) {
		return FileChooserUtils.isSafeDirectory(f);
	}
	final FileChooser owner;
}
