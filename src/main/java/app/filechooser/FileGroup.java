package app.filechooser;

import java.io.File;

/**
 * A labelled group of files, shown as one node of the folder tree (the root of the roots).
 */
class FileGroup
{
	private final String label;
	private final File[] files;

	FileGroup(String label, File[] files)
	{
		this.label = label;
		this.files = files;
	}

	public String getLabel()
	{
		return label;
	}

	public String getDisplayName()
	{
		return label;
	}

	public File[] getFiles()
	{
		return files;
	}
}
