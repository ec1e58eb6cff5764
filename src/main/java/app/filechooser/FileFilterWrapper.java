/*
 * Swing FileFilter that passes accept and description to another filter and compares equal to any
 * wrapper around an equal delegate.
 */
package app.filechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FileFilterWrapper extends FileFilter {

    private final FileFilter delegate;

    public FileFilterWrapper(FileFilter delegate)
    {
	this.delegate = delegate;
    }

    public boolean accept(File f)
    {
	return delegate.accept(f);
    }

    public String getDescription()
    {
	return delegate.getDescription();
    }

    @Override
    public String toString()
    {
	// Returning the description lets a combo box or list show the filter by its text.
	return getDescription();
    }

    @Override
    public boolean equals(Object obj)
    {
	if (super.equals(obj))
	    return true;
	if (obj instanceof FileFilterWrapper) {
	    FileFilterWrapper other = (FileFilterWrapper) obj;
	    // A wrapper with a null delegate equals only another wrapper whose delegate is also null.
	    if (other.delegate != null)
		return other.delegate.equals(delegate);
	    else
		return delegate == null;
	}
	return false;
    }

    public FileFilter getDelegate()
    {
	return delegate;
    }
}
