package app.filechooser;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

interface ChooserContext {
	public void createNewFolder();

	public void deleteSelection();

	public void renameSelection();

	public File getSelectedFile();

	public FileSystemView getFileSystemView();

	public void selectAll();

	public FileBrowserPanel getFileListModel();

	public void refreshDirectory();

	public void sortByName();

	public void sortBySize();

	public void sortByType();

	public void sortByModified();

	public File getCurrentDirectory();

	/**
	 * Adds a directory to the favorites.
	 */
	public void addFavorite();
	
	public boolean canAddToFavorites();
}
