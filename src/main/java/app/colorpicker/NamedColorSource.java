package app.colorpicker;

import java.awt.Color;

/**
 * A provider for a list of named colors
 *
 */
public interface NamedColorSource
{
	/**
	 * Get a list of named colors
	 *
	 * @return NamedColorEntry[] array of named color entries
	 */
	public NamedColorEntry[] getEntries();

	/**
	 * Rename a named color
	 *
	 * @param id identifier of the color to rename
	 * @param newName new name of the color
	 */
	public void renameEntry(Object id, String newName);

	/**
	 * Remove a named color
	 *
	 * @param id identifier of the color to remove
	 */
	public void removeEntry(Object id);

	/**
	 * Add a named color
	 *
	 * @param primaryColor first color of the entry
	 * @param secondaryColor second color of the entry
	 * @param name desired name of the color
	 * @return NamedColorEntry the new entry
	 */
	public NamedColorEntry addEntry(Color primaryColor,
									Color secondaryColor,
									String name);

}
