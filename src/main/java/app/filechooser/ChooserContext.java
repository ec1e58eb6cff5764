/*
 * Lists the operations a file list popup menu needs from its host: folder and selection actions,
 * sorting, refresh, and queries for the selected file, current directory and file system view.
 */
package app.filechooser;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

interface ChooserContext {
	public void createFolder();

	public void deleteSelected();

	public void startRename();

	public File getSelectedFile();

	public FileSystemView getFileSystemView();

	public void selectAll();

	public FileBrowserPanel getFileListModel();

	public void refresh();

	public void sortByName();

	public void sortBySize();

	public void sortByType();

	public void sortByDate();

	public File getCurrentDirectory();

	/**
	 * Adds a directory to the favorites.
	 */
	public void addToFavorites();
	
	/**
	 * Checked together with the directory test before the popup menu adds its favorite item.
	 */
	public boolean canAddToFavorites();
}
