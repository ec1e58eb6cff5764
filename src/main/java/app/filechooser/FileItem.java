/*
 * Combo entry pairing a File with a display name, plus an icon and type text loaded whenever the
 * file is set. createItems builds one item per file from the system display name, and equality
 * follows the wrapped file.
 */
package app.filechooser;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

import app.ui2.FileDisplayUtils;

public class FileItem {

    private Icon icon;
    private String type;
    private File file;
    private String displayName;

    public Icon getIcon()
    {
	return icon;
    }

    public String getType()
    {
	return type;
    }

    public static FileItem[] createItems(File[] files, FileSystemView fsv)
    {
	// A null array yields an empty item array rather than an exception.
	final int count = (files != null) ? files.length : 0;
	final FileItem[] items = new FileItem[count];
	for (int channel = 0; channel < count; channel++) {
	    final File file = files[channel];
	    final String name = fsv.getSystemDisplayName(file);
	    items[channel] = new FileItem(file, name);
	}
	return items;
    }

    public FileItem(File file, String displayName)
    {
	this.file = file;
	this.displayName = displayName;
	loadIconAndType();
    }

    private void loadIconAndType()
    {
	if (file != null) {
	    icon = FileDisplayUtils.getFileIcon(file);
	    // type takes its text from the same display-name helper the renderer uses.
	    type = FileDisplayUtils.getDisplayName(file);
	}
	else {
	    icon = null;
	    type = null;
	}
    }

    public String toString()
    {
	return displayName;
    }

    public File getFile()
    {
	return file;
    }

    public String getDisplayName()
    {
	return displayName;
    }

    public void setFile(File file, String displayName)
    {
	// Replacing the file reloads icon and type so they stay in step with it.
	this.file = file;
	this.displayName = displayName;
	loadIconAndType();
    }

    @Override
    public boolean equals(Object obj)
    {
	if (super.equals(obj))
	    return true;
	if (obj instanceof FileItem) {
	    // Two items with the same file are equal even when their display names differ.
	    return ((FileItem) obj).file.equals(this.file);
	}
	else {
	    return false;
	}
    }
}
