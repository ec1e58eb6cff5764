/*
 * Creates and removes per-IDE integration launchers in the install directory's bin folder, only
 * for the four integration product types. createLauncher picks the executable extension and the
 * space handling for the platform. installLauncher then copies (Windows) or symlinks the hook's
 * launcher to the path that getLauncherFile resolves, deletes older launchers whose names match
 * the new one's pattern, and registers the new path with the installer cleaner. removeLauncher
 * makes the same platform choices, so it resolves and deletes the same path. removeUnderscore has
 * three states: true turns spaces into underscores, false keeps them, and null (neither Windows
 * nor Unix) accepts either spelling.
 */
package app.install2;

import java.io.File;

import app.ide.IdeProduct;
import app.installer3.InstallationServices;
import app.integration.EclipseIntegration;
import app.integration.IntegrationBase;
import app.integration.IntelliJIntegration;
import app.integration.NetBeansIntegration;
import app.integration.VisualStudioIntegration;
import app.product.InstallerHook;
import app.product2.Product;
import app.util.Log;
import app.util.SystemUtil;

public class LauncherSetup {

	public static void init() {
	}

	public static void release() {
	}

	/*##################################################################################
	 * 
	 * Add Launcher
	 * 
	 ##################################################################################*/

	/**
	 * create launcher for the IDE integrations.
	 */
	public static void createLauncher(Product product) {
		
		// Any other product type gets no launcher.
		if (product instanceof EclipseIntegration
				|| product instanceof IntelliJIntegration
				|| product instanceof NetBeansIntegration
				|| product instanceof VisualStudioIntegration) {
			File targetDir = InstallationServices.getInstance().getInstallDirectory();
			InstallerHook hook = product.getInstallerInfo();
			
			boolean isWindows = SystemUtil.isWindows();
			boolean isUnix = SystemUtil.isUnix();

			String executableExtension;
			Boolean removeUnderscore;
			// Windows uses ".exe" and keeps spaces. Unix uses no extension and underscores.
			// Anything else uses ".app" with null, meaning either spelling.
			if (isWindows) {
				executableExtension = WIN_EXEC_EXTENSION;
				removeUnderscore = false;
				
			} else if (isUnix) {
				executableExtension = UNIX_EXEC_EXTENSION;
				removeUnderscore = true;
				
			} else {
				executableExtension = MAC_EXEC_EXTENSION;
				removeUnderscore = null;
			}
			
			/*
			 * windows copies the launcher, the others link to it
			 */
			installLauncher(
					product, hook, targetDir, executableExtension, removeUnderscore, isWindows);
		}
	}

	/**
	 * copy the launcher and rename, it's for integration launcher (per bundle launcher)
	 */
	private static boolean installLauncher(Product product, InstallerHook hook, File targetDir, String executableExtension, Boolean removeUnderscore, boolean copy) {

		File launcherFile;
		boolean success = false;

		// The source launcher sits in the install directory root. A missing source returns false
		// before anything in bin is touched.
		File src = new File(targetDir, hook.getLauncherName() + executableExtension);
		if (!src.exists()) {
			Log.debug(">>> launcher file not exists: " + product.getId() + ", " + src);
			return false;
		}
		
		File launcher = getLauncherFile(product, targetDir, executableExtension, removeUnderscore);

		// copy is true only on Windows. Success is judged by the target existing afterwards, not
		// by what the copy or link step reports.
		if (copy) {
			copyRecursive(src, launcher);
			success = launcher.exists();

		} else {
			launcherFile = src;

			/* using symbol link */
			createSymlink(launcherFile, launcher);
			
			success = launcher.exists();
		}
		

		/*
		 * clean old versions of this launcher 
		 */
		if (success) {
			// Cleanup splits the launcher name around the version. Example: "Tool 15.2.exe" with
			// version "15.2" gives namePre "Tool " and nameTail ".exe". A bin file "Tool 14.1.exe"
			// then yields "14.1", which is below 15.2, so it is deleted.
			String newVersion = product.getVersion();
			if (newVersion != null) {
				String name = launcher.getName();

				String namePre = null;
				String nameTail = null;
				boolean startsWithVersion = false;
				int pos = name.indexOf(newVersion);
				if (pos > -1) {
					namePre = name.substring(0, pos);
					nameTail = name.substring(pos + newVersion.length());
				}
				// IntegrationBase names from getLauncherFile carry no version. In that case the
				// pattern becomes the fixed prefix plus the display-name tail, and
				// startsWithVersion makes every match deletable whatever sits between. The prefix
				// and tail are underscored on Unix to match the name getLauncherFile builds.
				if (namePre == null) {
					if (product instanceof IntegrationBase) {
						IdeProduct ideProduct = ((IntegrationBase) product).getLicenseInfo();
						namePre = "Acme Suite ";
						nameTail = ' ' + ideProduct.getDisplayName() + " Integration" + executableExtension;
						startsWithVersion = true;
						if (removeUnderscore != null && removeUnderscore) {
							namePre = namePre.replaceAll(" ", "_");
							nameTail = nameTail.replaceAll(" ", "_");
						}
					}
				}

				// Non-integration products whose label lacks the version skip cleanup.
				if (namePre != null && nameTail != null) {

					//for compatible purpose
					String altNamePre = null;
					String altNameTail = null;
					// Only when removeUnderscore is null and the launcher name contains spaces are
					// underscored variants of the prefix and tail also matched, so old files
					// spelled either way are found.
					if (removeUnderscore == null) {
						String nameForAlt = name;
						if (!name.equals(nameForAlt.replaceAll(" ", "_"))) {
							altNamePre = namePre.replaceAll(" ", "_");
							altNameTail = nameTail.replaceAll(" ", "_");
						}
					}

					File binDir = new File(targetDir, "bin");
					File[] files = binDir.listFiles();
					if (files != null) {

						int namePreLength = namePre.length();
						int nameTailLength = nameTail.length();

						for (File f : files) {
							// The strict length test keeps the new launcher itself out of the
							// match. Its prefix ends with a space and its tail starts with one, so
							// its name is one character shorter than their summed lengths.
							if ((f.getName().startsWith(namePre) 
									&& f.getName().endsWith(nameTail)
									&& f.getName().length() > namePreLength + nameTailLength)
									
									|| 
									
									(altNamePre != null && altNameTail != null
									&& f.getName().startsWith(altNamePre) 
									&& f.getName().endsWith(altNameTail)
									&& f.getName().length() > namePreLength + nameTailLength)
									) {
								// The lengths from the spaced form also fit the alternate match,
								// because replacing spaces with underscores keeps the length.
								String s = f.getName().substring(
										namePreLength, 
										f.getName().length() - nameTailLength);
								
								//compare version number
								try {
									boolean shouldReplace = false;
									if (startsWithVersion) {
										shouldReplace = true;
										
									} else {
										// A middle part or version that is not a plain number
										// throws NumberFormatException. That exception is caught
										// below, so the file is kept and a warning is logged.
										double ver = Double.parseDouble(s);
										if (ver < Double.parseDouble(newVersion)) {
											shouldReplace = true;
										}
									}
									
									if (shouldReplace) {
										// On Mac OS X the entry is handed to delete directly;
										// elsewhere deleteRecursive removes its contents first.
										if (SystemUtil.isMacOsX()) {
											
											InstallationServices.getInstance().delete(f);

										} else {
											
											deleteRecursive(f);
										}
									}
								} catch (Exception e) {
									Log.warn("Failed on checking launcher's version number: " + f);
									Log.debugStackTrace(e);
								}
							}
						}
					}
				}
			}

			// Only a successfully created launcher is registered with the cleaner.
			InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(launcher);
		}

		return success;
	}
	
	/**
	 * The platform choices must mirror createLauncher, or getLauncherFile would resolve a
	 * different name and the launcher would stay.
	 */
	public static void removeLauncher(Product product) {
		
		if (product instanceof EclipseIntegration
				|| product instanceof IntelliJIntegration
				|| product instanceof NetBeansIntegration
				|| product instanceof VisualStudioIntegration) {
			
			boolean isWindows = SystemUtil.isWindows();
			boolean isUnix = SystemUtil.isUnix();

			String executableExtension;
			Boolean removeUnderscore;
			if (isWindows) {
				executableExtension = WIN_EXEC_EXTENSION;
				removeUnderscore = false;
				
			} else if (isUnix) {
				executableExtension = UNIX_EXEC_EXTENSION;
				removeUnderscore = true;
				
			} else {
				executableExtension = MAC_EXEC_EXTENSION;
				removeUnderscore = null;
			}
			
			File targetDir = InstallationServices.getInstance().getInstallDirectory();
			
			File f = getLauncherFile(product, targetDir, executableExtension, removeUnderscore);
			
			if (f.exists()) {
				InstallationServices.getInstance().delete(f);
			}
		}
	}
	
	private static final File getLauncherFile(Product product, File targetDir, String executableExtension,
			Boolean removeUnderscore) {
		
		String launcherFileName;
		
		// Backslashes and slashes become "-" so the name stays one path segment inside bin; for
		// example a display name "A/B" yields "A-B".
		if (product instanceof IntegrationBase) {
			IdeProduct ideProduct = ((IntegrationBase) product).getLicenseInfo();
			launcherFileName = "Acme Suite " + ideProduct.getDisplayName() + " Integration";
			
			launcherFileName = launcherFileName.replace("\\", "-");
			launcherFileName = launcherFileName.replace("/", "-");

		} else {
			launcherFileName = product.getLabel().replaceAll("[\\\\/]", "-");
			
		}
		
		if (removeUnderscore != null && removeUnderscore) {
			
			launcherFileName = launcherFileName.replaceAll(" ", "_");
		}
		
		File launcherFile = new File(
				new File(targetDir, "bin"), 
				launcherFileName + executableExtension);		
		
		// With removeUnderscore null, the underscored name is returned only if that file exists.
		// Otherwise the spaced path comes back even though it is missing.
		if (!launcherFile.exists() && removeUnderscore == null) {
			
			launcherFileName = launcherFileName.replaceAll(" ", "_");
			File f = new File(
					new File(targetDir, "bin"), 
					launcherFileName + executableExtension);
			
			if (f.exists()) {
				
				return f;
			}
		}
		
		return launcherFile;
	}
	
	
	private static final String WIN_EXEC_EXTENSION = ".exe";
	private static final String UNIX_EXEC_EXTENSION = "";
	private static final String MAC_EXEC_EXTENSION = ".app";
	
	/**
	 * Directories are recreated before their children are copied. A failed file copy is logged,
	 * and copying goes on with the remaining entries.
	 */
	private static void copyRecursive(File srcFile, File targetFile) {
		
		if (srcFile.exists()) {
			if (srcFile.isDirectory()) {
				InstallationServices.getInstance().createDirectory(targetFile);
				
				File[] files = srcFile.listFiles();
				int len = files == null ? 0 : files.length;
				for (int i = 0; i < len; i++) {
					copyRecursive(files[i], new File(targetFile, files[i].getName()));
				}
				
			} else {
				try {
					InstallationServices.getInstance().copyFile(srcFile, targetFile);
					
				} catch (Exception e) {
					Log.infoStackTrace(e);
				}
			}
			
		} else {
			Log.debug("file not exists: " + srcFile);
		}
	}

	/**
	 * create symbolic link with "ln -s".
	 * 
	 * @return true if the link command succeeded
	 */
	public static final boolean createSymlink(File srcFile, File targetFile) {

		if (srcFile.exists()) {

			try {
				// Missing parent directories are created first, since the link command does not
				// create them.
				if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
					InstallationServices.getInstance().createDirectories(targetFile.getParentFile());
				}

				// The array form passes each path as its own argument, so paths containing spaces
				// need no quoting.
				Process process = Runtime.getRuntime().exec(new String[] {"ln", "-s", srcFile.getAbsolutePath(), targetFile.getAbsolutePath()});

				// exitValue throws if the process is still running, so waitFor must come first.
				process.waitFor();
				Log.debug(">> Create Link: " + process.exitValue() + ", " + srcFile + " -> " + targetFile);

				return process.exitValue() == 0;

			} catch (Exception e) {
				Log.error("Can't create the link. src: " + srcFile + ", target:" + targetFile);
				return false;
			}

		} else {
			Log.error("Can't create the link. src not found: " + srcFile);
			return false;
		}


	}
	
	/**
	 * deletes the given file and its contents recursively.
	 * 
	 * @param dir
	 */
	public static void deleteRecursive(File dir) {

		// listFiles returns null for a plain file, which ends the recursion at leaves. Children
		// are deleted before their directory.
		File[] files = dir.listFiles();
		int len = files == null ? 0 : files.length;
		for (int i = 0; i < len; i++) {
			deleteRecursive(files[i]);
		}
		InstallationServices.getInstance().delete(dir);
	}
}
