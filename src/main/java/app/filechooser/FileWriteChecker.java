package app.filechooser;

import java.awt.Component;
import java.io.File;

import app.dialog.Dialogs;
import app.i18n.TranslationManager;
import app.util.Log;
import app.util.PathAccess;
import app.util.SystemUtil;
import app.util2.PathUtils;

/**
 * Checks if all needed folders exist and if the files or directories are writable. 
 */
public class FileWriteChecker {
	
	/**
	 * The modes are compared with ==. Any value other than CREATE_ALWAYS or CREATE_ASK acts like
	 * CREATE_NEVER.
	 */
	public static short CREATE_ALWAYS = 0;
	public static short CREATE_ASK = 1;
	public static short CREATE_NEVER = 2;
				
	/**
	 * Checks if the specified file is writable. If needed, attempts to create new directories
	 * (path leading upto this file).
	 * 
	 * @param file The file to be written.
	 * @param showError If FALSE, then no error dialog is shown.
	 * @param parent Parent of the dialog being shown, if any.
	 * @return TRUE if file can be written.
	 */
	public static boolean isFileWritable(File file, boolean showError, Component parent) {
		// Missing parent folders are created without asking.
		return isFileWritableOrCreatable(file, showError, parent, CREATE_ALWAYS);
	}
	
	/**
	 * Checks if the specified file is writable. If needed, attempts to create new directories
	 * if it is allowed by the creation mode.
	 * 
	 * @param file The file to be written.
	 * @param showError If FALSE, then no error dialog is shown.
	 * @param parent Parent of the dialog being shown, if any.
	 * @param fileCreationMode Creation mode CREATE_ALWAYS, CREATE_ASK or CREATE_NEVER
	 * @return TRUE if file can be written.
	 */
	public static boolean isFileWritableOrCreatable(File file, boolean showError, Component parent, short fileCreationMode) {
		
		boolean result = true;
		if(file.exists()) {
			// An existing path must be a writable regular file; an existing directory fails.
			result = file.canWrite() && file.isFile();
		} else {
			File parentFolder = file.getParentFile();
			// A name with no parent part skips the folder checks and goes on to the access and
			// creation tests.
			if(parentFolder != null) {
				if(parentFolder.exists()) {
					// The parent is checked silently and never created, so any error message comes
					// from this method alone.
					result = isFolderWritableOrCreatable(parentFolder, false, parent, CREATE_NEVER);
				} else {
					boolean create = false;
					if(fileCreationMode == CREATE_ALWAYS) {
						create = true;
					} else if(fileCreationMode == CREATE_ASK) {
						// After the question, no error dialog follows; a refusal is only logged.
						create = confirmFolderCreation(parentFolder, parent);
						// Set error flag to false, since user is already notified of this.
						showError = false;						
					}
					if(create) {
						// Creates the whole missing chain of folders; false if any part fails.
						result = parentFolder.mkdirs();
					} else {
						result = false;						
					}	
				}			
			}	
		}
		
		if(result) {
			// The path policy is consulted only after the file system checks passed.
			result = PathAccess.isAllowed(file.getAbsolutePath());					
		}
		
		if(result && !file.exists()) {
			try {
				// A probe: the file is created and at once deleted again, so a successful check
				// leaves nothing behind.
				result = file.createNewFile();
				if(file.exists()) {
					file.delete();
				}
			} catch(Exception e) {
				result = false;
			}
		}
		
		// A failure is always logged; the dialog is shown only when showError is still true.
		if(!result) {
			TranslationManager translations = TranslationManager.getInstance();
			String msg = new StringBuffer(translations.translate("Cannot write to file")).append(": ").append(file.getPath())
				.append(" (").append(translations.translate("Access is denied")).append(')').toString();
			Log.warn(msg);
			if(showError) {
				Dialogs.showMessageDialog2(parent, msg, translations.translate("Error"), 0);
			}
		}

		return result;
	}
	
	/**
	 * Checks if the specified folder is writable. If needed, attempts to create new directories
	 * if it is allowed by the creation mode.
	 * 
	 * @param folder The folder (either existing of wannabe) to be checked.
	 * @param showError If FALSE, then no error dialog is shown.
	 * @param parent Parent of the dialog being shown, if any.
	 * @param fileCreationMode Creation mode CREATE_ALWAYS, CREATE_ASK or CREATE_NEVER
	 * @return TRUE if folder can be written.
	 */
	public static boolean isFolderWritableOrCreatable(File folder, boolean showError, Component parent, short fileCreationMode) {
		
		boolean result = true;
		if(folder.exists()) {
			result = folder.canWrite() && folder.isDirectory();
			if(result) {
				// canWrite alone is not relied on: a real temporary file is created and deleted.
				// Any Throwable clears the result.
				try{ File.createTempFile("temp", ".tmp", folder).delete(); } catch(Throwable e) { result = false; }
			}
			// On Windows, the home directory and its subdirectories are 
			// treated as writable even if the checks above failed.
			if(!result && folder.isDirectory() && SystemUtil.isWindows()) {
				try {
					// A plain prefix test. With home "C:\Users\me", a folder "C:\Users\me2" also
					// matches.
					if(folder.getCanonicalPath().startsWith(System.getProperty("user.home"))) {
						result = true;
					}
				} catch(Throwable t){
					Log.error((Object) t);
				}
			} 
		} else {
			boolean create = false;
			if(fileCreationMode == CREATE_ALWAYS) {
				create = true;
			} else if(fileCreationMode == CREATE_ASK) {
				// After the question, no error dialog follows; a refusal is only logged.
				create = confirmFolderCreation(folder, parent);
				// Set error flag to false, since user is already notified of this.
				showError = false;						
			}
			if(create) {
				// Creates all missing parents too; false when creation fails.
				result = folder.mkdirs();
			} else {
				result = false;						
			}			
		}
		
		if(result) {
			// Applied to new and to existing folders alike.
			result = PathAccess.isAllowed(folder.getAbsolutePath());					
		}
	
		if(!result) {
			TranslationManager translations = TranslationManager.getInstance();
			String msg = new StringBuffer(translations.translate("Cannot write to folder")).append(": ").append(folder.getPath())
				.append(" (").append(translations.translate("Access is denied")).append(')').toString();
			Log.warn(msg);
			if(showError) {
				Dialogs.showMessageDialog2(parent, msg, translations.translate("Error"), 0);
			}
		}
			
		return result;
	}
	
	private static boolean confirmFolderCreation(File dir, Component parent) {
		TranslationManager translations = TranslationManager.getInstance();
		String msg = new StringBuffer(translations.translate("The location")).append(": '").append(dir.getPath()).append("' ")
			.append(translations.translate("does not exist.")).append('\n')
			.append(translations.translate("Would you like to create it?"))
			.toString();
		int answer = Dialogs.showConfirmDialog(parent, msg, translations.translate("Create Folder"), 0);
		// Only answer 0 counts as consent; any other answer refuses the creation.
		return answer == 0;
	}
	
	/**
	 * Checks if the file name is valid, including all the special characters,
	 * slashes (/ \) which are not allowed.
	 * 
	 * @param file The file to be written.
	 * @param showError If FALSE, then no error dialog is shown.
	 * @param parent Parent of the dialog being shown, if any.
	 * @return TRUE if the filename is valid.
	 */
	public static boolean isValidFileName(File file, boolean showError, Component parent) {
		String fileName = file.getName();
		// Only the last name part is checked, not the parent path.
		if(PathUtils.isNormalized(fileName)) {
			return true;
		}
		if(showError) {
			char[] illegalChars = PathUtils.extractChars(fileName);
			String msg;
			// When no illegal characters can be named, a generic message is shown.
			if(illegalChars == null) {
				msg = TranslationManager.getInstance().translate("Invalid filename") + " - " + fileName;
			} else if(illegalChars.length == 1) {
				String chrStr = TranslationManager.getInstance().translate("The filename contains invalid character");
				msg = chrStr + " - " + illegalChars[0];						

			} else {
				// Case: several characters listed...
				String chrsStr = TranslationManager.getInstance().translate("The filename contains invalid characters");
				msg = chrsStr + " -";
				// Each character is appended after a space, for example "... characters - : *".
				for(char c : illegalChars) {
					msg += " " + c;
				}
			}
			Dialogs.showMessageDialog2(parent, msg, TranslationManager.getInstance().translate("Error"), 0);
		}
		// An invalid name gives false whether or not a dialog was shown.
		return false;
	}
	
}
