package app.filechooser;

import java.io.File;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileFilter;

/**
 * A filter for glob strings, e.g. "*.doc" or "*.htm?".
 * 
 */
class GlobFileFilter extends FileFilter
{
	Pattern pattern;
	String description;

	/**
	 * When <code>false</code>, the filter rejects files with extension
	 * .url. The default is <code>true</code>.
	 */
	private boolean hideUrlFiles = true;

	/**
	 * Changes the glob pattern this filter should match.
	 * @param glob A constant string which may contain wildcards such
	 *  as "*.doc" or "*.htm?".
	 */
	public void setGlob(String glob)
	{
		char[] g = glob.toCharArray();
		// Each glob character produces at most two regex characters, so twice the input length
		// always fits.
		char[] r = new char[g.length * 2];

		boolean isPlatformWindows = File.separatorChar == '\\';
		boolean inBrackets = false;
		StringBuffer sb = new StringBuffer();

		int j = 0;
		this.description = glob;

		if (isPlatformWindows)
		{
			// filter pattern "*.*" matches all files, also those
			// without an extension
			int len = g.length;
			// Trimming the trailing ".*" (2 chars) leaves "*", which becomes ".*" and also matches
			// names without a dot. For example, "*.*" becomes ".*".
			if (glob.endsWith("*.*"))
				len -= 2;

			for (int i = 0; i < len; i++)
			{
				switch (g[i])
				{
					case '\\':
						r[j++] = '\\';
						r[j++] = '\\';
						break;

					case '*':
						r[j++] = '.';
						r[j++] = '*';
						break;

					case '?':
						r[j++] = '.';
						break;

					default:
						// Only these metacharacters are escaped on this path. A '[' in the glob is
						// therefore matched literally here.
						if ("+()^$.{}[]".indexOf(g[i]) >= 0)
							r[j++] = '\\';

						r[j++] = g[i];
						break;
				}

			}

		}
		else
		{
			// other platforms
			for (int i = 0; i < g.length; i++)
			{
				switch (g[i])
				{
					// Inside brackets, '*' stays a plain set member. Outside them it becomes ".*".
					case '*':
						if (!inBrackets)
							r[j++] = '.';
						r[j++] = '*';
						break;

					case '?':
						r[j++] = inBrackets ? '?' : '.';
						break;

					case '[':
						inBrackets = true;
						r[j++] = g[i];
						// A '!' or '^' right after '[' becomes a negation '^'. A ']' right after
						// '[' is copied as a member instead of closing the set.
						if (i < g.length - 1)
							switch (g[i + 1])
							{
								case '!':
								case '^':
									r[j++] = '^';
									i++;
									break;

								case ']':
									r[j++] = g[++i];
									break;
							}
						break;

					case ']':
						r[j++] = g[i];
						inBrackets = false;
						break;

					case '\\':
						// A leading "\~" emits only '~'.
						if (i == 0 && g.length > 1 && g[1] == '~')
						{
							r[j++] = g[++i];
							break;
						}
						r[j++] = '\\';
						// A backslash before one of *?[] makes that character literal. Any other
						// backslash becomes a literal backslash, and the next character is
						// processed normally.
						if (i < g.length - 1
							&& "*?[]".indexOf(g[i + 1]) >= 0)
							r[j++] = g[++i];
						else
							r[j++] = '\\';
						break;

					default:
						// Every character that is not a letter or digit is escaped, whether or not
						// it has a regex meaning.
						if (!Character.isLetterOrDigit(g[i]))
							r[j++] = '\\';
						r[j++] = g[i];
						break;
				}

			}

		}

		// Compile the regex pattern.
		this.pattern = Pattern.compile(new String(r, 0, j),
			Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	/**
	 * Returns true if this filter accepts the specified file.
	 * @param file The <code>File</code> to check.
	 * @return See method description.
	 */
	@Override
	public boolean accept(File file)
	{
		if (file == null)
			return false;
		// Directories are accepted whatever the pattern.
		if (file.isDirectory())
			return true;
		if (!hideUrlFiles
			&& file.getName().toLowerCase().endsWith(".url"))
			return false;
		// setGlob must have been called first. matches() requires the whole name to match, without
		// regard to case.
		return pattern.matcher(file.getName()).matches();
	}

	/**
	 * Returns the file mask this filter is based on.
	 * @return A filter description, for example "*.doc".
	 */
	@Override
	public String getDescription()
	{
		return description;
	}

	/**
	 * Sets whether shortcut (.url) files are accepted by the filter.
	 * @param hideUrlFiles When <code>false</code>, the filter rejects
	 *  files with extension .url.
	 */
	public void setHideUrlFiles(boolean hideUrlFiles)
	{
		this.hideUrlFiles = hideUrlFiles;
	}

	/**
	 * Returns the flag set by {@link #setHideUrlFiles(boolean)}.
	 * @return See method description.
	 */
	public boolean isHideUrlFiles()
	{
		return hideUrlFiles;
	}
}
