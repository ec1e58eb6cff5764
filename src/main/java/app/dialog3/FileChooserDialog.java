package app.dialog3;

import java.awt.Component;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

import app.dialog.Dialogs;

/*
 * Wraps a JFileChooser modal dialog and remembers the last chosen path per key.
 */
public class FileChooserDialog
{
	
	/** The last directories. */
	private static Hashtable lastDirectories = new Hashtable();

	/** The key. */
	private Object key;

	/** The confirm overwrite. */
	private boolean confirmOverwrite = true;

	/** The create directories. */
	private boolean createDirectories = true;

	/** The confirm create. */
	private boolean confirmCreate = true;

	/** The chooser. */
	private JFileChooser chooser;

	/** The result. */
	private int result;

	/**
	 * Instantiates a new file chooser dialog.
	 */
	public FileChooserDialog()
	{
		chooser = Dialogs.createFileChooser();
	}

	/**
	 * Sets the dialog title.
	 * 
	 * @param dialogTitle
	 *        the new dialog title
	 */
	public void setDialogTitle(String dialogTitle)
	{
		chooser.setDialogTitle(dialogTitle);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param key
	 *        the key
	 */
	public FileChooserDialog(Object key)
	{
		this();
		// Runs after this() so the chooser exists before its directory is changed.
		restoreLastDirectory(key);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectory
	 *        the current directory
	 */
	public FileChooserDialog(File currentDirectory)
	{
		chooser = Dialogs.createFileChooser(currentDirectory);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectory
	 *        the current directory
	 * @param fsv
	 *        the fsv
	 */
	public FileChooserDialog(File currentDirectory, FileSystemView fsv)
	{
		chooser = Dialogs.createFileChooser(currentDirectory, fsv);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param fsv
	 *        the fsv
	 */
	public FileChooserDialog(FileSystemView fsv)
	{
		chooser = Dialogs.createFileChooser(fsv);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectoryPath
	 *        the current directory path
	 */
	public FileChooserDialog(String currentDirectoryPath)
	{
		chooser = Dialogs.createFileChooser(currentDirectoryPath);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectoryPath
	 *        the current directory path
	 * @param fsv
	 *        the fsv
	 */
	public FileChooserDialog(String currentDirectoryPath, FileSystemView fsv)
	{
		chooser = Dialogs.createFileChooser(currentDirectoryPath, fsv);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(String[] filters, String description)
	{
		this();
		setExtensionFilter(filters, description);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectory
	 *        the current directory
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(File currentDirectory, String[] filters, String description)
	{
		chooser = Dialogs.createFileChooser(currentDirectory);
		setExtensionFilter(filters, description);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectory
	 *        the current directory
	 * @param fsv
	 *        the fsv
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(File currentDirectory, FileSystemView fsv, String[] filters, String description)
	{
		chooser = Dialogs.createFileChooser(currentDirectory, fsv);
		setExtensionFilter(filters, description);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param fsv
	 *        the fsv
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(FileSystemView fsv, String[] filters, String description)
	{
		chooser = Dialogs.createFileChooser(fsv);
		setExtensionFilter(filters, description);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectoryPath
	 *        the current directory path
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(String currentDirectoryPath, String[] filters, String description)
	{
		chooser = Dialogs.createFileChooser(currentDirectoryPath);
		setExtensionFilter(filters, description);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param currentDirectoryPath
	 *        the current directory path
	 * @param fsv
	 *        the fsv
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(String currentDirectoryPath, FileSystemView fsv, String[] filters, String description)
	{
		chooser = Dialogs.createFileChooser(currentDirectoryPath, fsv);
		setExtensionFilter(filters, description);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param key
	 *        the key
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(Object key, String[] filters, String description)
	{
		this(filters, description);
		restoreLastDirectory(key);
	}

	/**
	 * Instantiates a new file chooser dialog.
	 * 
	 * @param key
	 *        the key
	 * @param fsv
	 *        the fsv
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileChooserDialog(Object key, FileSystemView fsv, String[] filters, String description)
	{
		this(fsv, filters, description);
		restoreLastDirectory(key);
	}

	/**
	 * Restore last directory.
	 * 
	 * @param key
	 *        the key
	 */
	private void restoreLastDirectory(Object key)
	{
		this.key = key;
		// Only String values are used. Anything else under the key is ignored and the chooser
		// keeps its starting directory.
		Object path = lastDirectories.get(this.key);
		if (path instanceof String)
		{
			String p = path.toString();
			File f = new File(p);
			if (f.exists())
			{
				// A stored path can be a file, because approveSelection remembers the selected
				// file's path. Climb to its nearest directory, e.g. "/a/b/c.txt" gives "/a/b".
				while (f != null && !f.isDirectory())
				{
					f = f.getParentFile();
				}
				// Only reached for a path that still exists. A vanished path leaves the chooser's
				// own directory in place.
				chooser.setCurrentDirectory(f);
			}
		}
	}

	/**
	 * Sets the confirm create.
	 * 
	 * @param createDirectories
	 *        the new confirm create
	 */
	public void setConfirmCreate(boolean createDirectories)
	{
		this.confirmCreate = createDirectories;
	}

	/**
	 * Checks if is confirm create.
	 * 
	 * @return true, if is confirm create
	 */
	public boolean isConfirmCreate()
	{
		return confirmCreate;
	}

	/**
	 * Sets the confirm overwrite.
	 * 
	 * @param confirmOverwrite
	 *        the new confirm overwrite
	 */
	public void setConfirmOverwrite(boolean confirmOverwrite)
	{
		this.confirmOverwrite = confirmOverwrite;
	}

	/**
	 * Checks if is confirm overwrite.
	 * 
	 * @return true, if is confirm overwrite
	 */
	public boolean isConfirmOverwrite()
	{
		return confirmOverwrite;
	}

	/** The action. */
	private String action = null;

	/** The parent. */
	private Component parent;

	/** The title. */
	private String title;

	/**
	 * Show custom dialog.
	 * 
	 * @param parent
	 *        the parent
	 * @param title
	 *        the title
	 * 
	 * @return the int
	 */
	public int showCustomDialog(Component parent, String title)
	{
		// Title, parent and action are kept only while the dialog is open, so approveSelection can
		// show the same kind of dialog again.
		this.title = title;
		this.parent = parent;
		action = "show";
		result = chooser.showDialog(parent, title);
		if (result == JFileChooser.APPROVE_OPTION)
			approveSelection();
		action = null;
		this.title = null;
		this.parent = null;
		// This reads the field, not a local. If approveSelection showed the dialog again, the
		// nested call's outcome is what the caller gets.
		return result;
	}

	/**
	 * Show open dialog.
	 * 
	 * @param parent
	 *        the parent
	 * 
	 * @return the int
	 */
	public int showOpenDialog(Component parent)
	{
		// The title is cleared because open dialogs use the chooser's default title when shown
		// again.
		this.title = null;
		this.parent = parent;
		action = "open";
		result = chooser.showOpenDialog(parent);
		if (result == JFileChooser.APPROVE_OPTION)
			approveSelection();
		action = null;
		this.title = null;
		this.parent = null;
		return result;
	}

	/**
	 * Show save dialog.
	 * 
	 * @param parent
	 *        the parent
	 * 
	 * @return the int
	 */
	public int showSaveDialog(Component parent)
	{
		this.title = null;
		this.parent = parent;
		action = "save";
		result = chooser.showSaveDialog(parent);
		if (result == JFileChooser.APPROVE_OPTION)
			approveSelection();
		action = null;
		this.title = null;
		this.parent = null;
		return result;
	}

	/**
	 * Sets the current directory.
	 * 
	 * @param dir
	 *        the new current directory
	 */
	public void setCurrentDirectory(File dir)
	{
		chooser.setCurrentDirectory(dir);
	}

	/**
	 * Gets the current directory.
	 * 
	 * @return the current directory
	 */
	public File getCurrentDirectory()
	{
		return chooser.getCurrentDirectory();
	}

	/**
	 * Gets the selected files.
	 * 
	 * @return the selected files
	 */
	public File[] getSelectedFiles()
	{
		return chooser.getSelectedFiles();
	}

	/**
	 * Gets the selected file.
	 * 
	 * @return the selected file
	 */
	public File getSelectedFile()
	{
		return chooser.getSelectedFile();
	}

	/**
	 * Sets the multi selection enabled.
	 * 
	 * @param b
	 *        the new multi selection enabled
	 */
	public void setMultiSelectionEnabled(boolean b)
	{
		chooser.setMultiSelectionEnabled(b);
	}

	/**
	 * Checks if is multi selection enabled.
	 * 
	 * @return true, if is multi selection enabled
	 */
	public boolean isMultiSelectionEnabled()
	{
		return chooser.isMultiSelectionEnabled();
	}

	/**
	 * Gets the dialog type.
	 * 
	 * @return the dialog type
	 */
	public int getDialogType()
	{
		return chooser.getDialogType();
	}

	/**
	 * Gets the dialog title.
	 * 
	 * @return the dialog title
	 */
	public String getDialogTitle()
	{
		return chooser.getDialogTitle();
	}

	/**
	 * Sets the file selection mode.
	 * 
	 * @param mode
	 *        the new file selection mode
	 */
	public void setFileSelectionMode(int mode)
	{
		chooser.setFileSelectionMode(mode);
	}

	/**
	 * Sets the file filter.
	 * 
	 * @param filter
	 *        the new file filter
	 */
	public void setFileFilter(FileFilter filter)
	{
		chooser.setFileFilter(filter);
	}

	/**
	 * Gets the file filter.
	 * 
	 * @return the file filter
	 */
	public FileFilter getFileFilter()
	{
		return chooser.getFileFilter();
	}

	/**
	 * Gets the file selection mode.
	 * 
	 * @return the file selection mode
	 */
	public int getFileSelectionMode()
	{
		return chooser.getFileSelectionMode();
	}

	/**
	 * Sets the selected file.
	 * 
	 * @param file
	 *        the new selected file
	 */
	public void setSelectedFile(File file)
	{
		chooser.setSelectedFile(file);
	}

	/**
	 * Sets the selected files.
	 * 
	 * @param selectedFiles
	 *        the new selected files
	 */
	public void setSelectedFiles(File[] selectedFiles)
	{
		chooser.setSelectedFiles(selectedFiles);
	}

	/**
	 * Approve selection.
	 */
	public void approveSelection()
	{
		File f = getSelectedFile();
		boolean okay = false;
		// Only a save dialog that picks directories may create a missing directory.
		if ((getDialogType() == JFileChooser.SAVE_DIALOG) && (getFileSelectionMode() == JFileChooser.DIRECTORIES_ONLY))
		{
			if (!f.exists())
			{
				if (isCreateDirectories())
				{
					boolean create = true;
					if (isConfirmCreate())
					{
						// The confirmation is owned by the parent's root window.
						create = Dialogs.showConfirmDialog(SwingUtilities.getRoot(parent),
						                                   "Directory '" + f + "' does not exist.\nDo you want to create it?", "",
						                                   JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
					}
					if (create)
					{
						// mkdirs also creates any missing parent directories.
						f.mkdirs();
						setSelectedFile(f);
						okay = true;
					}
				}
			}
			else
			{
				okay = true;
			}
		}
		// Every case except an existing or newly created directory in directory-save mode falls
		// through to the overwrite check.
		if (!okay)
		{
			// Overwrite confirmation applies only to single-file save dialogs.
			if ((getDialogType() == JFileChooser.SAVE_DIALOG) && !isMultiSelectionEnabled() && (getFileSelectionMode() != JFileChooser.DIRECTORIES_ONLY))
			{
				if (isConfirmOverwrite())
				{
					// A directory or a path that does not exist yet needs no confirmation.
					if (f.isDirectory() || !(f.exists()))
					{
						okay = true;
					}
					else
					{
						String path = f.getPath();
						String msg = "'" + path + "' already exists. Do you want to replace it?";
						int option = Dialogs.showConfirmDialog(parent, msg, "", JOptionPane.YES_NO_OPTION);
						if (option == JOptionPane.YES_OPTION)
						{
							okay = true;
						}
						else
						{
							// Copy the current settings into a fresh chooser and
							// show it again so another file can be picked.
							JFileChooser fileChooser = Dialogs.createFileChooser();
							fileChooser.setCurrentDirectory(getCurrentDirectory());
							fileChooser.setDialogTitle(getDialogTitle());
							fileChooser.setDialogType(getDialogType());
							fileChooser.setFileFilter(getFileFilter());
							fileChooser.setMultiSelectionEnabled(isMultiSelectionEnabled());
							File selectedFile = getSelectedFile();
							fileChooser.setSelectedFile(selectedFile);
							fileChooser.setSelectedFiles(getSelectedFiles());
							if (selectedFile != null)
							{
								fileChooser.ensureFileIsVisible(selectedFile);
							}
							// Later getters and the nested show below use this new chooser. The
							// old one is dropped.
							chooser = fileChooser;
							// Declining shows the same kind of dialog again, nested in this call.
							// That nested call remembers its own choice, and this one leaves okay
							// false, so nothing is stored twice.
							if (action == null)
							{
								showCustomDialog(parent, title);
							}
							else if ("open".equals(action))
							{
								showOpenDialog(parent);
							}
							else if ("save".equals(action))
							{
								showSaveDialog(parent);
							}
						}
					}
				}
				else
				{
					okay = true;
				}
			}
			else
			{
				okay = true;
			}
		}
		// Only an accepted selection is remembered, and only when the dialog was built with a key.
		if (okay)
		{
			String path = f.getPath();
			if (key != null)
			{
				lastDirectories.put(key, path);
			}
		}
	}

	/**
	 * Sets the creates the directories.
	 * 
	 * @param b
	 *        the new creates the directories
	 */
	public void setCreateDirectories(boolean b)
	{
		createDirectories = b;
	}

	/**
	 * Checks if is creates the directories.
	 * 
	 * @return true, if is creates the directories
	 */
	public boolean isCreateDirectories()
	{
		return createDirectories;
	}

	/**
	 * Sets the extension filter.
	 * 
	 * @param extensions
	 *        the extensions
	 * @param description
	 *        the description
	 */
	public void setExtensionFilter(String[] extensions, String description)
	{
		// If either argument is null, the chooser's current filter is left unchanged.
		if (extensions != null && description != null)
		{
			FileTypeFilter ff = new FileTypeFilter(extensions, description);
			chooser.setFileFilter(ff);
		}
	}

	/**
	 * Remember directory.
	 * 
	 * @param key
	 *        the key
	 * @param path
	 *        the path
	 */
	public static void rememberDirectory(Object key, String path)
	{
		// Lets callers give a key its starting directory before any dialog is shown. The value is
		// shared by all instances.
		lastDirectories.put(key, path);
	}
}
