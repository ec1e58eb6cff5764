package app.filechooser;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the children of a folder tree node by their display names, ignoring case.
 */
class FileComparator implements Comparator<File>
{
	final FileTreeNode node;

	FileComparator(FileTreeNode node)
	{
		this.node = node;
	}

	public int compare(File a, File b)
	{
		return FileChooserUtils.compareFiles(a, b, true);
	}
}
