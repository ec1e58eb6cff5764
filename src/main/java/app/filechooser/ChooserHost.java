package app.filechooser;

import java.io.File;

/**
 * What the application hands to the choosers for their favorites panel: the stored
 * favorites, the workspace folder and the bookmarks to list.
 */
public interface ChooserHost
{
	/** @return the stored favorites, or <code>null</code>. */
	SelectedFileEntry[] getSelectedFiles();

	/** Stores the favorites. */
	void setSelectedFiles(SelectedFileEntry[] files);

	/** @return the workspace folder. */
	File getCurrentDirectory();

	/** @return the paths of the bookmarks, in the order of their names. */
	String[] getFileFilters();

	/** @return the names of the bookmarks. */
	String[] getFileFilterDescriptions();

	/** @return whether the bookmarks are listed among the favorites. */
	boolean isAcceptAllFileFilterUsed();
}
