package app.filechooser;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileSystemView;

import sun.awt.shell.ShellFolder;

/**
 * A places bar provider which provides entries for the shell folders
 * of the file chooser's shortcut panel.
 * 
 */
public class ShellShortcutProvider implements ShortcutProvider
{
	private ShortcutEntry[] entries;

	/**
	 * Constructs a shell shortcut provider.
	 */
	public ShellShortcutProvider()
	{
		FileSystemView fsv = FileSystemView.getFileSystemView();
		// The folder list comes from the platform shell through ShellFolder.
		// ShortcutProviderFactory creates this provider only under the Windows look-and-feel.
		File[] files = (File[]) ShellFolder.get("fileChooserShortcutPanelFolders");
		int len = files.length;
		entries = new ShortcutEntry[len];
		for (int j = 0; j < len; j++)
		{
			// Use a plain file object for file system roots
			if (fsv.isFileSystemRoot(files[j]))
				files[j] = fsv.createFileObject(files[j].getAbsolutePath());
			// The system display name is trimmed to its last path element, as in PlacesBar.
			String path = fsv.getSystemDisplayName(files[j]);

			int index = path.lastIndexOf(File.separatorChar);
			String text;

			// Keep only the last path element
			if (index < 0 || index >= path.length()-1)
				text = path;
			else
				text = path.substring(index + 1);
			final Icon buttonIcon = null;

			Icon icon;
			// Shell folders get their large icon, described by the folder type. Other files get
			// the system icon.
			if (files[j] instanceof ShellFolder)
			{
				ShellFolder folder = (ShellFolder) files[j];
				icon = new ImageIcon(folder.getIcon(true),
					folder.getFolderType());
			}
			else
			{
				icon = fsv.getSystemIcon(files[j]);
			}
			// No tooltip is supplied, so entries from this provider have a null tooltip.
			entries[j] = new ShortcutEntry(text, null, icon, files[j]);
		}
	}

	/**
	 * Returns shell shortcut entries that should be displayed in the
	 * places bar for easy access. The entries are returned in the
	 * exact order they should appear.
	 * <p>
	 * See {@link sun.awt.shell.ShellFolder#get(String)}
	 * for the platform-specific API the entries are taken from.
	 * @return See method description.
	 */
	@Override
	public ShortcutEntry[] getEntries()
	{
		return entries;
	}
}
