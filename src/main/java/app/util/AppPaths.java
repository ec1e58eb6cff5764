package app.util;

import java.io.File;

/**
 * Where the suite keeps its files for the user: one folder under the user's
 * home, holding the user files, the configuration and the local data.
 */
public class AppPaths {

	public static File getAppDir() {
		return new File(System.getProperty("user.home"), "visualparadigm");
	}

	public static File getUserFile(String name) {
		return getUserFile(name, true);
	}

	/**
	 * @param createDir whether to create the folder the file stands in
	 */
	public static File getUserFile(String name, boolean createDir) {
		File file = new File(getAppDir(), name);
		if (createDir) {
			file.getParentFile().mkdirs();
		}
		return file;
	}

	public static File getConfigFile(String name) {
		return getUserFile(name, false);
	}

	public static File getLocalFile(String name) {
		return getUserFile(name, false);
	}

	public static File getProjectsDir(File workspaceDir) {
		return new File(workspaceDir, "vpprojects");
	}
}
