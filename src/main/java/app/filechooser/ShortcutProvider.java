package app.filechooser;

/**
 * A shortcut provider provides a number of shortcuts to file system
 * folders.
 * 
 *
 */
public interface ShortcutProvider
{
	/**
	 * Returns shortcut entries that should be displayed in the
	 * places bar for easy access. The entries must be provided in the
	 * exact order they should appear.
	 * @return See method description.
	 */
	public ShortcutEntry[] getEntries();
}
