package app.util;

import java.io.File;

/**
 * Whether the suite may write at a path: the nearest existing folder on it is writable.
 */
public class PathAccess {
	public static boolean isAllowed(String path) {
		File file = new File(path).getAbsoluteFile();
		while (file != null && !file.exists()) {
			file = file.getParentFile();
		}
		return file != null && file.canWrite();
	}
}
