package app.filechooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.ui2.FileDisplayUtils;
import app.util.Log;
import app.util.SystemUtil;
import sun.awt.shell.ShellFolder;

/**
 * A collection of utility methods for the file chooser.
 */
class FileChooserUtils {
	private static final String SHOW_HIDDEN_FILES_PROPERTY = "awt.file.showHiddenFiles";
	
	/**
	 * Determines if files whose name begins with '.' should be hidden.
	 * This setting is defined in the AWT properties.
	 * If the property is not set, the returned value is FALSE. 
	 **/
	public static boolean isHiddenFilesHidden() {
		Object propertyValue = Toolkit.getDefaultToolkit().getDesktopProperty(SHOW_HIDDEN_FILES_PROPERTY);
		boolean showHiddenFiles = false;
		if(propertyValue instanceof Boolean) {
			showHiddenFiles = !((Boolean)propertyValue).booleanValue();
		}
		return showHiddenFiles;
	}
	
	/**
	 * Converts the specified character into upper case, but only if
	 * the input value is in the range 'a'..'z'. This is an optimized way to
	 * perform conversion with ASCII assumption.
	 **/
	public static int toUpperAscii(char c) {
		int n = (int)c;
		return (n >= 'a' && n <= 'z') ? n - 32 : n;
	}

	/**
	 * Returns an array of files which are accepted by the specified file filter.
	 * @param files the file array to be filtered
	 * @param filter the filtering criteria
	 * @return filtered file array
	 **/
	public static File[] filterFiles(File[] files, FileFilter filter) {
		if(files != null && filter != null) {
			File[] sourceFiles = files;
			ArrayList selectedFilesList = new ArrayList();
			for(int i = 0; i < sourceFiles.length; i++) {
				File file = sourceFiles[i];
				if(filter.accept(file)) {
					selectedFilesList.add(file);
				}
			}
			files = (File[])selectedFilesList.toArray( new File[selectedFilesList.size()] );
		}
		return files;
	}

	/**
	 * Returns an array of files which are accepted by the specified file filter.
	 * Compared to the other version, this one uses the FileFilter from Swing rather than java.io.
	 * @param files the file array to be filtered
	 * @param filter the filtering criteria
	 * @return filtered file array
	 **/
	public static File[] filterFiles(File[] files, javax.swing.filechooser.FileFilter filter) {
		return filterFiles(files, new FileFilterAdapter(filter));  
	}

	/**
	 * Creates a sub folder.
	 **/
	public static File createFolder(File parent, FileSystemView fileSystemView) {
		try{
			File newFolder = fileSystemView.createNewFolder(parent);
			return newFolder.exists() ? newFolder : null;
		} catch(IOException ioe) {
			Log.error(ioe);
		}
		return null;
	}
	
	/**
	 * Renames the given file.
	 * 
	 * @param file The file to be renamed.
	 * @param newName New filename. This should be just a name of the file, but not the complete path. 
	 * @return The newly created {@link File} object, or <code>null</code> if renaming was unsuccessful.
	 */ 
	public static File renameFile(final File file, final String newName) {
		File newFile = new File(file.getParent(), newName);
		if (newFile.exists()) {
			// Does not overwrite already existing files.
			return null;
		} else if (file.renameTo(newFile)) {
			return newFile;
		}
		return null;
	}
	

	/**
	 * Determines if the given file object represents a user folder.
	 * 
	 * @param file The file of interest
	 * @param fileSystemView The {@link FileSystemView} instance to be used.
	 * 
	 * @return <code>true</code> if user folder, <code>false</code> otherwise. 
	 */
	public static boolean isUserFolder(final File file, final FileSystemView fileSystemView) {
		if(file == null) {return false;}
		final File _file = file;
		final FileSystemView _fileSystemView = fileSystemView;
		if(!_fileSystemView.isFileSystemRoot(_file) &&
				!_fileSystemView.isRoot(_file) &&
				_fileSystemView.isFileSystem(_file) &&
				!_fileSystemView.isDrive(_file) &&
				!_fileSystemView.isFloppyDrive(_file) &&
				!_fileSystemView.isComputerNode(_file))
		{
			if(_file.equals(_fileSystemView.getDefaultDirectory()))
				return false;
			return true;
		}
		return false;
	}
	
	
	/**
	 * Determines if the given file object represents a deletable and empty folder. 
	 * 
	 * @param file The {@link File} object to be checked.
	 * @param fileSystemView The {@link FileSystemView} instance to be used.
	 * 
	 * @return <code>true</code> if file represents a deletable folder, <code>false</code> otherwise.
	 */
	public static boolean isDeletableEmptyFolder(File file, FileSystemView fileSystemView) {
		// Must be a real folder
		if(!isUserFolder(file, fileSystemView))
			return false;
		// Must have write access
		if(!file.canWrite())
			return false;		
		// Must be empty (does not contain any files)
		final String files[] = file.list();
		if(files != null && files.length > 0)
			return false;
		return true;
	}
	
	
	/**
	 * Determines if all the elements of <code>files</code> array represent 
	 * existing directories.
	 * @param files the file array to be tested.
	 * @return true if all elements of files exists and are directories.
	 **/
	public static boolean allDirectories(File[] files) {
		if(files == null) {return false;}
		for(int i=0; i<files.length; i++) {
			File f = files[i];
			if(f == null || !f.isDirectory()) {return false;}
		}		
		return true;
	}

	/**
	 * Determines if the specified lists are both null or hold the same objects in the same order
	 **/
	public static boolean listsEqual(List a, List b) {
		if(a == null && b==null) {return true;}
		if(a == null || b==null) {return false;}
		int size = a.size();
		if(size != b.size()) {return false;}
		for(int i=0; i<size; i++) {
			Object a2 = a.get(i);
			Object b2 = b.get(i);
			if(a2 != b2) {return false;}
		}
		return true;		
	}
	
	/**
	 * Determines if the specified arrays are identical to each other
	 **/
	public static boolean arraysIdentical(Object[] a, Object[] b) {
		if(a == null && b==null) {return true;}
		if(a == null || b==null) {return false;}
		int size = a.length;
		if(size != b.length) {return false;}
		for(int i=0; i<size; i++) {
			if(a[i] != b[i]) {return false;}
		}
		return true;		
	}
	
	/**
	 * Identifies the specified object within the array, and 
	 * returns its index, or -1 in case it doesn't exist in the array.
	 * @param arr the array to be scanned
	 * @param obj the object to search for.
	 * @return the index of the first element equal to obj, or -1.
	 **/
	public static int indexOfObject(Object[] arr, Object obj) {
		if(arr == null) {return -1;}
		int size = arr.length;
		for(int i=0; i<size; i++) {
			if(arr[i] != null && arr[i].equals(obj)) {
				return i;				
			}
		}
		return -1;
	}
	
	/**
	 * Determines if the first specified component is an ancestor of the other one.
	 **/
	public static boolean isAncestor(Component ancestor, Component child) {
		Component parent = child;
		while( (parent = parent.getParent()) != null) {
			if(ancestor == parent) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Sets the style of a tree cell renderer to match the state 
	 * of the file browser tree (selected/transparent, etc).
	 * 
	 * @param renderer the renderer
	 * @param selected <code>true</code> if the item is selected
	 * @param cellHasFocus <code>true</code> if the item has focus
	 */
	public static void styleTreeRenderer(final DefaultTreeCellRenderer renderer, boolean selected, boolean cellHasFocus) {
		Color borderColor;
		Color bgColor;
		Color fgColor;
	
		final MenuElement selectedPath[] = MenuSelectionManager.defaultManager().getSelectedPath();
		final boolean menuIsShowing = (selectedPath != null && selectedPath.length > 0);
			
		if(FileDisplayUtils.aqua) {
			if(selected) {
				bgColor = UIManager.getColor(((!cellHasFocus) && (!menuIsShowing)) ? "Menu.background" : "Menu.selectionBackground");
			} else {
				bgColor = UIManager.getColor("List.background");
			}
			if(selected) {
				fgColor = UIManager.getColor(((cellHasFocus) || (menuIsShowing)) ? "Menu.selectionForeground" : "Menu.foreground");
			} else {
				fgColor = UIManager.getColor("List.foreground");
			}
			borderColor = bgColor;
			renderer.setBorderSelectionColor(borderColor);
			renderer.setForeground(fgColor);
			if(selected) {
				renderer.setBackgroundSelectionColor(bgColor);
			} else {
				renderer.setBackgroundNonSelectionColor(bgColor);
			}
			renderer.setBackground(bgColor);
		}
		// NON-AQUA STYLE
		else {
			if(selected) {
				bgColor = UIManager.getColor((cellHasFocus || menuIsShowing) ? "Tree.selectionBackground" : "TreeInactiveSelection");
			} else {
				bgColor = UIManager.getColor("Tree.background");
			}
			if(selected) {
				fgColor = UIManager.getColor((cellHasFocus || menuIsShowing ) ? "Tree.selectionForeground" : "Tree.foreground");
			} else {
				fgColor = UIManager.getColor("Tree.foreground");
			}
			renderer.setForeground(fgColor);
			if(selected) {
				renderer.setBackgroundSelectionColor(bgColor);
			} else {
				renderer.setBackgroundNonSelectionColor(bgColor);
			}			
		}
	}


	/**
	 * Sets the style of a list cell renderer to match the state 
	 * of the file browser list (selected/transparent, etc).
	 * 
	 * @param renderer the renderer
	 * @param selected <code>true</code> if the item is selected
	 * @param cellHasFocus <code>true</code> if the item has focus
	 */
	public static void styleListRenderer(final DefaultListCellRenderer renderer, boolean selected, boolean cellHasFocus) {
		Color bgColor;
		Color fgColor;
	
		final MenuElement selectedPath[] = MenuSelectionManager.defaultManager().getSelectedPath();
		final boolean menuIsShowing = (selectedPath != null && selectedPath.length > 0);
			
		if(FileDisplayUtils.aqua) {
			if(selected) {
				bgColor = UIManager.getColor(((!cellHasFocus) && (!menuIsShowing)) ? "Menu.background" : "Menu.selectionBackground");
			} else {
				bgColor = UIManager.getColor("List.background");
			}
			if(selected) {
				fgColor = UIManager.getColor(((cellHasFocus) || (menuIsShowing)) ? "Menu.selectionForeground" : "Menu.foreground");
			} else {
				fgColor = UIManager.getColor("List.foreground");
			}
			renderer.setBorder(null);
			renderer.setForeground(fgColor);
			renderer.setBackground(bgColor);
		}
		// NON-AQUA STYLE
		else {
			if(selected) {
				bgColor = UIManager.getColor((cellHasFocus || menuIsShowing) ? "List.selectionBackground" : "TreeInactiveSelection");
			} else {
				bgColor = UIManager.getColor("List.background");
			}
			if(selected) {
				fgColor = UIManager.getColor((cellHasFocus || menuIsShowing) ? "List.selectionForeground" : "List.foreground");
			} else {
				fgColor = UIManager.getColor("List.foreground");
			}
			renderer.setForeground(fgColor);
			renderer.setBackground(bgColor);
		}
	}


	/**
	 * Sets the style of a table cell renderer to match the state 
	 * of the file browser list (selected/transparent, etc).
	 * 
	 * @param renderer the renderer
	 * @param selected <code>true</code> if the item is selected
	 * @param cellHasFocus <code>true</code> if the item has focus
	 */
	public static void styleTableRenderer(final DefaultTableCellRenderer renderer, boolean selected, boolean cellHasFocus) {
		Color bgColor;
		Color fgColor;
	
		final MenuElement selectedPath[] = MenuSelectionManager.defaultManager().getSelectedPath();
		final boolean menuIsShowing = (selectedPath != null && selectedPath.length > 0);
			
		if(FileDisplayUtils.aqua) {
			if(selected) {
				bgColor = UIManager.getColor(((!cellHasFocus) && (!menuIsShowing)) ? "Menu.background" : "Menu.selectionBackground");
			} else {
				bgColor = UIManager.getColor("List.background");
			}
			if(selected) {
				fgColor = UIManager.getColor(((cellHasFocus) || (menuIsShowing)) ? "Menu.selectionForeground" : "Menu.foreground");
			} else {
				fgColor = UIManager.getColor("List.foreground");
			}			
			renderer.setBorder(null);
			renderer.setForeground(fgColor);
			renderer.setBackground(bgColor);
		}
		// NON-AQUA STYLE
		else {
			if(selected) {
				bgColor = UIManager.getColor((cellHasFocus || menuIsShowing) ? "Table.selectionBackground" : "TreeInactiveSelection");
			} else {
				bgColor = UIManager.getColor("Table.background");
			}
			if(selected) {
				fgColor = UIManager.getColor((cellHasFocus || menuIsShowing) ? "Table.selectionForeground" : "Table.foreground");
			} else {
				fgColor = UIManager.getColor("Table.foreground");
			}			
			renderer.setForeground(fgColor);
			renderer.setBackground(bgColor);
		}
	}
	
	
	/**
	 * Sets the style of components such as the file edit field, etc.
	 * 
	 * @param component the component to be styled
	 * @param selected <code>true</code> if the item is selected
	 * @param cellHasFocus <code>true</code> if the item has focus
	 */
	public static void styleComponent(final Component component, boolean selected, boolean cellHasFocus) {
		Color bgColor;
		Color fgColor;
	
		final MenuElement selectedPath[] = MenuSelectionManager.defaultManager().getSelectedPath();
		final boolean menuIsShowing = (selectedPath != null && selectedPath.length > 0);
		
		if(FileDisplayUtils.aqua) {
			if(selected) {
				bgColor = UIManager.getColor(((!cellHasFocus) && (!menuIsShowing)) ? "Menu.background" : "Menu.selectionBackground");
			} else {
				bgColor = UIManager.getColor("List.background");
			}
			if(selected) {
				fgColor = UIManager.getColor(((cellHasFocus) || (menuIsShowing)) ? "Menu.selectionForeground" : "Menu.foreground");
			} else {
				fgColor = UIManager.getColor("List.foreground");
			}			
			component.setForeground(fgColor);
			component.setBackground(bgColor);		
		} else {
			if(selected) {
				bgColor = UIManager.getColor((cellHasFocus || menuIsShowing) ? "Table.selectionBackground" : "TreeInactiveSelection");
			} else {
				bgColor = UIManager.getColor("Table.background");
			}
			if(selected) {
				fgColor = UIManager.getColor((cellHasFocus || menuIsShowing) ? "Table.selectionForeground" : "Table.foreground");
			} else {
				fgColor = UIManager.getColor("Table.foreground");
			}			
			component.setForeground(fgColor);
			component.setBackground(bgColor);				
		}
	}	


	
	/**
	 * Returns the height of the icon of the default directory.
	 * 
	 * @param fileSystemView The file system view (not used, the default one is queried).
	 * @return Icon height.
	 */
	public static int getDefaultIconHeight(final FileSystemView fileSystemView) {
		final Icon icon = FileDisplayUtils.getFileIcon(FileSystemView.getFileSystemView().getDefaultDirectory());
		return icon == null ? 0: icon.getIconHeight();
	}
	
	
	/**
	 * Determines if the selected file is a folder, and not a filesystem shortcut (in Windows). 
	 * 
	 * @param file The file object to be tested.
	 * @return <code>true</code> if file represents a true folder in the file system
	 */
	public static boolean isRealDirectory(final File file) {
		try {
			if(System.getProperties().getProperty("java.runtime.version").compareTo("1.5") <= 0) {		
				ShellFolder sf = ShellFolder.getShellFolder(file);
				if (sf.isLink()) {return false;}
				return file.isDirectory();
			} else {
				return file.isDirectory();
			}
		}catch(FileNotFoundException e) {
			return false;
		}
	}

	/**
	 * Compares two files by name.
	 * 
	 * @param a The first file.
	 * @param b The second file.
	 * @param useDisplayNames Should the display name of the file be used (true for files in explorer) 
	 * 
	 * @return Compare result
	 */
	public static int compareFiles(File a, File b, boolean useDisplayNames) {
		if(useDisplayNames) {
			final FileSystemView fileSystemView = FileSystemView.getFileSystemView();
			String aName = fileSystemView.getSystemDisplayName(a);
			String bName = fileSystemView.getSystemDisplayName(b);
			if(aName != null) {				
				return aName.compareToIgnoreCase(bName);
			} else {
				return -1;
			}
		} else {
			return a.compareTo(b);
		}
	}
	
	
	public static File[] getVisibleFiles(FileSystemView fileSystemView, File file, boolean myShowHiddenFiles) {
		File[] files = fileSystemView.getFiles(file, myShowHiddenFiles);
		try {
			// On UNIX based systems, drop the files whose display name starts with a dot.
			if((SystemUtil.isUnix() || SystemUtil.isMacOsX()) && files != null && files.length > 0) {
				ArrayList hiddenFiles = null;
				int cnt = files.length;
				for(int cx=0; cx<cnt; cx++) {
					File file2 = files[cx];
					String displayName = fileSystemView.getSystemDisplayName(file2);
					if(displayName != null && displayName.indexOf('.') == 0) {
						if(hiddenFiles == null) {
							hiddenFiles = new ArrayList();
						}
						hiddenFiles.add(file2);
					}
				}
				if(hiddenFiles != null) {
					if(hiddenFiles.size() == cnt) {
						files = null;
					} else {
						List fileList = new ArrayList(Arrays.asList(files));
						fileList.removeAll(hiddenFiles);
						files = (File[])fileList.toArray(new File[fileList.size()]);
					}
				}
			}
		} catch(Exception e) {
			Log.error(e);
		}
		return files;
	}
	
	
	/**
	 * Determines whether the current operating system is Windows Vista or Windows 7. 
	 */
	public static boolean isWindowsVistaOrLater()  {
		if(vistaOrLaterCache == null) {
			boolean isVistaOrLater = false;
			try {
				String windowsVersion = System.getProperty("os.name");
				isVistaOrLater = "Windows Vista".equals(windowsVersion) || "Windows 7".equals(windowsVersion);
			} catch(Exception e) {
				Log.error(e);
			}
			vistaOrLaterCache = isVistaOrLater ? Boolean.TRUE : Boolean.FALSE;
		}
		return vistaOrLaterCache.booleanValue();
	}
	private static Boolean vistaOrLaterCache = null;
	

	/**
	 * Tests if the specified directory is safe i.e. it is not something causing
	 * a hidden deadlock.
	 * 
	 * @param directory the directory object to be tested.
	 * @return <code>true</code> if the directory is safe.
	 */
	public static boolean isSafeDirectory(File directory) {
		boolean safe = true;
		if(FileDisplayUtils.getDisplayName(directory).startsWith("::{")) {
			return false;
		}
		try {
			ShellFolder shellFolder = ShellFolder.getShellFolder(directory);
			// For Windows, go for deep scan only on shortcuts
			if(shellFolder.isLink()) {
				// Start testing the shellFolder.isDirectory() method in a separate thread.
				DirectoryProbe directoryProbe = new DirectoryProbe(shellFolder);
				Thread thread = new Thread(directoryProbe);
				thread.start();
				// Wait...
				try {
					thread.join(200);
				} catch(InterruptedException ie) {
					ie.printStackTrace();
				}
				// In any case, end the thread.
				try {
					thread.stop();
				}catch(Error | UnsupportedOperationException err) {
					err.printStackTrace();
				}
				// Directory is safe if the thread managed to complete its execution.
				safe = directoryProbe.isCompleted();
			}
		}catch(FileNotFoundException e) {
			safe = false;
		}
		return safe;
	}
}
