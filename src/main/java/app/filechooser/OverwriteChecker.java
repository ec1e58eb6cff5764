package app.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.TranslationManager;
import app.util.Log;

/**
 * A utility class which asks the user to confirm the overwriting of a
 * file.
 * 
 */
public class OverwriteChecker
{
	/**
	 * False unless set, so the no-argument constructor never asks for confirmation.
	 */
	private boolean confirmOverwrite;

	/**
	 * Constructs an overwrite checker which does not ask for
	 * confirmations (i.e., all files can be replaced at any time).
	 */
	public OverwriteChecker()
	{
	}

	/**
	 * Constructs an overwrite checker.
	 * @param confirmOverwrite When <code>true</code>, the user is
	 *  asked if a file should be overwritten.
	 */
	public OverwriteChecker(boolean confirmOverwrite)
	{
		setConfirmOverwrite(confirmOverwrite);
	}

	/**
	 * Sets whether the user should confirm the overwriting if a file
	 * that exists is selected.
	 * @param confirmOverwrite When <code>true</code>, the user is
	 *  asked if a file should be overwritten.
	 */
	public void setConfirmOverwrite(boolean confirmOverwrite)
	{
		this.confirmOverwrite = confirmOverwrite;
	}

	/**
	 * Checks whether the user will be asked to confirm the overwriting
	 * of a file.
	 * @return See method description;
	 *  see {@link #setConfirmOverwrite(boolean)}.
	 */
	public boolean isConfirmOverwrite()
	{
		return confirmOverwrite;
	}

	/**
	 * Decides whether a file can be written.
	 * @param parent The parent component of the dialog.
	 * @param f The file which possibly exists, and should be tested
	 *  for overwriting.
	 * @param dialogTitle A string containing the title of the
	 *   overwrite confirmation dialog.
	 * @return <code>true</code> if the file can be overwritten,
	 *  or <code>false</code> otherwise (if the file already exists
	 *  and the user chose not to overwrite it).
	 */
	public boolean allowReplace(
		Component parent,
		File f,
		String dialogTitle)
	{
		try
		{
	        // The dialog appears only when confirmation is on and the file exists. Any result
	        // other than 0 refuses the replacement.
	        if (isConfirmOverwrite() && f.exists() &&
	            0 != Dialogs.showConfirmDialog(
	                parent,
	                TranslationManager.getInstance().translate(
	                    "'{0}' already exists.\nDo you want to replace it?", new String[]{f.getAbsolutePath()}),
	                dialogTitle,
	                JOptionPane.YES_NO_OPTION))
	            return false;
	        else
	            return true;
		}
		catch (Exception e)
		{
			// An exception during the check is logged, and replacing is allowed.
			Log.error(e);
			return true;
		}
	}
}
