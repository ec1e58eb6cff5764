package app.filechooser;

import java.awt.Toolkit;
import java.security.AccessController;

import javax.swing.UIManager;
import javax.swing.border.Border;

import app.ui3.LookAndFeels;

/**
 * The Windows XP visual style of the file chooser, available with the Windows look and
 * feel while a theme is active, unless the "swing.noxp" property is set.
 */
class FileChooserUI
{
	/**
	 * @return the XP style, or <code>null</code> if it is not available.
	 */
	static FileChooserUI getStyle()
	{
		if (!LookAndFeels.isWindowsLookAndFeel()
			|| !Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive"))
			|| AccessController.doPrivileged(new NoXpPropertyAction()) != null)
			return null;
		return new FileChooserUI();
	}

	/**
	 * @param category the kind of component, such as "listview"
	 * @return the XP border of that kind of component
	 */
	Border getBorder(String category)
	{
		return new MarginLineBorder(this, UIManager.getColor("controlShadow"), 1);
	}
}
