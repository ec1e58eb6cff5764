/*
 * Static helpers that show modal option-pane messages for file operations, parented to the given
 * component. Most texts go through the translation manager; the file-not-found message is shown
 * untranslated.
 */
package app.filechooser;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.i18n.TranslationManager;

/**
 * File dialogs.
 */
class FileDialogs {

    public static void showDeleteError(Component parent, String name)
    {
	TranslationManager tm = TranslationManager.getInstance();

	// The name is concatenated before translation, so each file name produces a different lookup
	// text.
	JOptionPane.showMessageDialog(parent,
		tm.translate(
		"Cannot remove '" + name + "': Acess is denied.\n\n" +
		"Make sure this disk is not full or write-protected " +
		"and that the file is not currently in use."),
		tm.translate("Error Deleting File or Folder"),
		JOptionPane.ERROR_MESSAGE);
    }

    public static void showRenameError(Component parent, String name)
    {
	TranslationManager tm = TranslationManager.getInstance();

	JOptionPane.showMessageDialog(parent,
		tm.translate(
		"Cannot rename '" + name + "': Acess is denied.\n\n" +
		"Make sure this disk is not full or write-protected " +
		"and that the file is not currently in use."),
		tm.translate("Error Renameing File or Folder"),
		JOptionPane.ERROR_MESSAGE);
    }

    public static void showInvalidLocation(Component parent)
    {
	TranslationManager tm = TranslationManager.getInstance();

	JOptionPane.showMessageDialog(parent,
		tm.translate("You cannot create a new folder here. Choose a different location."),
		tm.translate("Invalid location"),
		JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns the JOptionPane result, e.g. YES_OPTION (0) when confirmed; closing the dialog
     * returns CLOSED_OPTION.
     */
    public static int confirmDelete(Component parent, String name)
    {
	String message = null;
	// With a null name the question leaves out the quoted name.
	if (name != null) {
	    message = "Are you sure you want to remove '" + name + "'?";
	}
	else {
	    message = "Are you sure you want to remove?";
	}
	String title = "Confirm Delete";

	TranslationManager tm = TranslationManager.getInstance();

	return JOptionPane.showConfirmDialog(parent,
		tm.translate(message),
		tm.translate(title),
		JOptionPane.YES_NO_OPTION);
    }

    public static void showFileNotFound(Component parent, String filePath)
    {
	// The path stands on its own line, followed by the two fixed sentences.
	String message = filePath + "\n"
		+ "File not found.\n";
	message += "Please verify the correct file name was given.";
	String title = "File Not Found";
	JOptionPane.showMessageDialog(parent,
		message,
		title,
		JOptionPane.WARNING_MESSAGE);
    }
}
