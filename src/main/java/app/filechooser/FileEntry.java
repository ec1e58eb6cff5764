package app.filechooser;

import java.io.File;

/**
 * A folder row of the favorites table.
 */
abstract class FileEntry
{
	private final File file;
	private final boolean enabled;

	/**
	 * @param enabled whether the user may edit and remove the entry.
	 */
	FileEntry(File file, boolean enabled)
	{
		this.file = file;
		this.enabled = enabled;
	}

	public File getFile()
	{
		return file;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/** @return the name to show instead of the folder's own, or <code>null</code>. */
	public abstract String getDisplayName();
}
