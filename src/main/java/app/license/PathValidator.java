/*
 * Rejects paths whose canonical form contains an exclamation mark, character code 33. checkJrePath
 * also tells the user in a dialog. Errors while resolving a path are logged and the path is
 * accepted.
 */
package app.license;

import java.io.File;

import app.dialog.Dialogs;
import app.util.Log;

public class PathValidator {

	public static boolean checkJrePath(String productName) {
		try {
			File f = new File(System.getProperty("java.home"));
			String java_home_p = f.getCanonicalPath();
			if (java_home_p.indexOf(33) > -1) {
				Dialogs.showMessageDialog2(null,
					"Cannot start " + productName + " because the jre is in a path that contains exclamation mark ( ! ).\n (" + java_home_p + ")\nPlease install " + productName + " again.", "Start Failed", 0);
				return false;
			}
		} catch (Exception e) {
			Log.logException(e);
		}
		return true;
	}

	public static boolean isPathSafe(File f) {
		try {
			String java_home_p = f.getCanonicalPath();
			if (java_home_p.indexOf(33) > -1) {
				return false;
			}
		} catch (Exception e) {
			Log.logException(e);
		}
		return true;
	}
}
