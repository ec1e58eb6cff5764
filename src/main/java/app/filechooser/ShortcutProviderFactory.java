package app.filechooser;

import app.ui3.LookAndFeels;

/**
 * Provides factory methods for constructing shortcut providers.
 * 
 */
public class ShortcutProviderFactory
{
	/**
	 * Creates a shortcut provider suitable for the run-time
	 * environment.
	 * @return An instance implementing {@link ShortcutProvider},
	 *  or <code>null</code> if shortcuts are not available on
	 *  this platform.
	 */
	public static ShortcutProvider createProvider()
	{
		// shortcuts are available with the Windows look-and-feel only
		if (LookAndFeels.isWindowsLookAndFeel())
			return new ShellShortcutProvider();

		// there are none available otherwise
   		return null;
	}
}
