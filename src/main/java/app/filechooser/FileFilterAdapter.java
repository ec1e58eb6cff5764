/*
 * Lets a Swing chooser FileFilter be used where a java.io.FileFilter is expected, as filterFiles
 * does, by passing each accept call to the wrapped delegate.
 */
package app.filechooser;

import java.io.File;
import java.io.FileFilter;

/**
 * Adapter class from javax.swing.filechooser.FileFilter to java.io.FileFilter
 **/
final class FileFilterAdapter implements FileFilter {
	final javax.swing.filechooser.FileFilter delegate;
	
	FileFilterAdapter(javax.swing.filechooser.FileFilter delegate) {
		this.delegate = delegate;
	}
	@Override
	public boolean accept(File file) {
		return delegate.accept(file);
	}
};
