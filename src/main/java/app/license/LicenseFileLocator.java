/*
 * Resolves where a license-related file lives and returns the first candidate that exists. It
 * tries the config location from AppPaths, then a legacy Windows application-data directory, then
 * a folder under the home or temp directory. When none exists it returns the config location. It
 * also tests whether the ws location is held by another process, using an OS file lock on a lock
 * file inside it.
 */
package app.license;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import app.util.AppPaths;
import app.util.Log;
import app.util.SystemUtil;

public class LicenseFileLocator {

	public static final String LOCK_FILE_NAME = ".lock";

	public LicenseFileLocator() {}

	public static File findLicenseFile(String relativePath) {
		File file = AppPaths.getConfigFile(relativePath);
		if (file != null && file.exists()) {
			return file;
		}

		File legacyFile = findLegacyFile(relativePath);
		if (legacyFile != null && legacyFile.exists()) {
			return legacyFile;
		}

		File fallbackFile = findFallbackFile(relativePath);
		if (fallbackFile != null && fallbackFile.exists()) {
			return fallbackFile;
		}

		return file;
	}

	/**
	 * Applies only on Windows with user.home set. It returns null when the roaming directory holds
	 * the marker file, otherwise the directory under the local application data folder. Paths
	 * under user.home stand in when APPDATA or LOCALAPPDATA is unset.
	 */
	private static File findLegacyFile(String relativePath) {
		String userHome = System.getProperty("user.home");

		if (userHome != null) {
			String dirMarker = "VisualParadigm.dir";
			String vpDirName = "VisualParadigm";

			if (SystemUtil.isWindows()) {
				String appDataDir = System.getenv("APPDATA");
				if (appDataDir == null) {
					appDataDir = userHome + "\\Application Data";
				}
				File appData = new File(appDataDir, vpDirName);
				File winDirMarker = new File(appData, dirMarker);
				if (winDirMarker.exists()) {
					return null;
				}

				String localAppDataDir = System.getenv("LOCALAPPDATA");
				if (localAppDataDir == null) {
					localAppDataDir = userHome + "\\Local Settings\\Application Data";
				}

				File localAppData = new File(localAppDataDir, vpDirName);
				return localAppData;
			}
		}
		return null;
	}

	private static File findFallbackFile(String relativePath) {
		String tempDir = "java.io.tmpdir";
		String userHome = "user.home";
		String vpDirName = "visualparadigm";

		// baseDir holds a system property name, not a path: user.home, or java.io.tmpdir when
		// user.home is unset.
		String baseDir = userHome;
		if (System.getProperty(baseDir) == null) {
			baseDir = tempDir;
		}

		File vpDir = new File(
			System.getProperty(baseDir) + File.separatorChar + vpDirName);

		// A null relativePath asks for the folder itself.
		if (relativePath == null) {
			return vpDir;
		}

		File config =
			new File(
				System.getProperty(baseDir) + File.separatorChar + vpDirName + File.separatorChar + relativePath);
		// Checks for the file inside the folder first, then directly under the base directory. If
		// neither exists, the in-folder path is returned.
		if (config.exists()) {
			return config;
		} else {
			File rootConfig = new File(
				System.getProperty(baseDir) + File.separatorChar + relativePath);
			if (rootConfig.exists()) {
				return rootConfig;
			}
		}

		return config;
	}

	/**
	 * Returns TRUE or FALSE, or null when the lock test hit an IOException. A ws location that
	 * does not exist counts as unlocked.
	 */
	public static Boolean isWorkspaceLocked() {
		File file = findLicenseFile("ws");
		if (file.exists()) {
			return isFileLocked(file);
		} else {
			return Boolean.FALSE;
		}
	}

	private static Boolean isFileLocked(File file) {
		File lockFile = new File(file, LOCK_FILE_NAME);
		try {
			RandomAccessFile raFile = new RandomAccessFile(lockFile, "rw");
			FileChannel channel = raFile.getChannel();
			try {
				// tryLock returns null when another program holds the lock. When it succeeds, the
				// lock is released at once, so the check leaves no lock behind.
				FileLock lock = channel.tryLock();
				if (lock != null) {
					lock.release();
					lock.close();
					return Boolean.FALSE;
				} else {
					return Boolean.TRUE;
				}
			} finally {
				channel.close();
			}
		} catch (IOException exn) {
			Log.logException(exn);
		}

		return null;
	}

}
