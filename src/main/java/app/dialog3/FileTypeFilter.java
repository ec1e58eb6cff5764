package app.dialog3;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/*
 * A convenience implementation of FileFilter that filters out
 * all files except for those type extensions that it knows about.
 * Directories are always accepted. Case does not matter.
 */
class FileTypeFilter extends FileFilter
{
	
	/** The type text. */
	private static String typeUnknownText = "Type Unknown";

	/** The hidden text. */
	private static String hiddenFileText = "Hidden File";

	/** The extensions. */
	private Hashtable extensions = null;

	/** The description. */
	private String description = null;

	/** The full description. */
	private String fullDescription = null;

	/** The show extension. */
	private boolean showExtensionList = true;

	/**
	 * Instantiates a new file type filter.
	 */
	public FileTypeFilter()
	{
		// With no extensions, only directories are accepted.
		this(new String[0], (String) null);
	}

	/**
	 * Instantiates a new file type filter.
	 * 
	 * @param extension
	 *        the extension
	 */
	public FileTypeFilter(String extension)
	{
		this(extension, null);
	}

	/**
	 * Instantiates a new file type filter.
	 * 
	 * @param extension
	 *        the extension
	 * @param description
	 *        the description
	 */
	public FileTypeFilter(String extension, String description)
	{
		this(new String[] {extension}, description);
	}

	/**
	 * Instantiates a new file type filter.
	 * 
	 * @param extension
	 *        the extension
	 */
	public FileTypeFilter(String[] extension)
	{
		this(extension, null);
	}

	/**
	 * Instantiates a new file type filter.
	 * 
	 * @param filters
	 *        the filters
	 * @param description
	 *        the description
	 */
	public FileTypeFilter(String[] filters, String description)
	{
		// Every extension is stored in lower case, so matching ignores case. A null array throws
		// here.
		this.extensions = new Hashtable(filters.length);
		for (int i = 0; i < filters.length; i++)
		{
			// Add filters one by one
			addExtension(filters[i]);
		}
		setDescription(description);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	public boolean accept(File f)
	{
		if (f != null)
		{
			if (f.isDirectory())
				return true;
			String extension = getExtension(f);
			// getExtension lower-cases the name, e.g. "Photo.JPG" matches a filter built with
			// "jpg".
			if ((extension != null) && (extensions.get(getExtension(f)) != null))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the extension.
	 * 
	 * @param f
	 *        the f
	 * 
	 * @return the extension
	 */
	public String getExtension(File f)
	{
		if (f != null)
		{
			String filename = f.getName();
			int i = filename.lastIndexOf('.');
			// A leading dot (".profile") or a trailing dot ("name.") yields no extension, so such
			// files are rejected.
			if (i > 0 && i < filename.length() - 1)
			{
				return filename.substring(i + 1).toLowerCase();
			}
		}
		return null;
	}

	/**
	 * Adds the extension.
	 * 
	 * @param extension
	 *        the extension
	 */
	public void addExtension(String extension)
	{
		if (extensions == null)
		{
			extensions = new Hashtable(5);
		}
		// The value only marks presence, because Hashtable cannot hold null. Duplicates collapse
		// into one key, and the cached description is reset.
		extensions.put(extension.toLowerCase(), this);
		fullDescription = null;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	public String getDescription()
	{
		// The text is cached until addExtension, setDescription or setShowExtensionList clears it.
		if (fullDescription == null)
		{
			if ((description == null) || isShowExtensionList())
			{
				if (description != null)
				{
					fullDescription = description;
				}
				fullDescription += " (";
				// build the description from the extension list
				Enumeration extensions = this.extensions.keys();
				if (extensions != null)
				{
					fullDescription += "." + (String) extensions.nextElement();
					while (extensions.hasMoreElements())
					{
						fullDescription += ", " + (String) extensions.nextElement();
					}
				}
				fullDescription += ")";
			}
			else
			{
				fullDescription = description;
			}
		}
		return fullDescription;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *        the new description
	 */
	public void setDescription(String description)
	{
		this.description = description;
		fullDescription = null;
	}

	/**
	 * Sets the show extension list.
	 * 
	 * @param b
	 *        the new show extension list
	 */
	public void setShowExtensionList(boolean b)
	{
		showExtensionList = b;
		fullDescription = null;
	}

	/**
	 * Checks if is show extension list.
	 * 
	 * @return true, if is show extension list
	 */
	public boolean isShowExtensionList()
	{
		return showExtensionList;
	}
}
