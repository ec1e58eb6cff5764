/*
 * Keeps installed shortcut files in step with their display names. updateShortcuts handles each
 * ShortcutInfo whose stored path exists: it renames the file when needed, picking a free " (n)"
 * name, and creates and tracks any missing parent directories. On Linux it also rewrites the Name=
 * and Exec= lines of the .desktop file. Each pass loads recorded shortcut data through
 * InstallationStore before the loop, then updates and saves it afterwards; Linux also creates
 * links in the user's Desktop folder before saving. deleteShortcuts removes Linux shortcut files
 * and their records.
 */
package app.install2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import app.installer3.InstallationServices;
import app.product2.Product;
import app.shortcut.LinuxShortcutCreator;
import app.shortcut.ShortcutInfo;
import app.util.Log;
import app.util.SystemUtil;

public class Shortcuts {

	/*##################################################################################
	 * 
	 * Shortcut Task Producer
	 * 
	 ##################################################################################*/

	public static void installShortcuts(Product product) {
		Log.debug(">>>>> product installed (shortcut) : " + product.getId());
		
		//shortcuts are only updated here on linux
		if (SystemUtil.isUnix()) {
			// installShortcuts calls updateShortcuts only on Unix, so the Windows branch runs only
			// when callers invoke updateShortcuts directly.
			updateShortcuts(product.getLauncherEntries());
		}
	}
	
	
	public static void updateShortcuts(ShortcutInfo[] shortcutInfos) {
		
		LinuxShortcutCreator prod = LinuxShortcutCreator.getInstance();
		try {
			
			// The canonical install directory keys every InstallationStore call and serves as the
			// base of the Linux Exec path.
			String targetDirectory = InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();
			
			if (SystemUtil.isWindows()) {
				String extension = ".lnk";
				
				ShortcutInfo[] shortcuts = shortcutInfos;
				int len = shortcuts == null ? 0 : shortcuts.length;
				if (len > 0) {
					
					// Loading comes before the loop, which reads each shortcut's canonical path.
					// Update and save come after it, once setFromFile has changed the renamed
					// entries.
					InstallationStore.loadShortcutInstallations(targetDirectory, shortcuts);
					
					for (int i = 0; i < len; i++) {
						ShortcutInfo shortcut = shortcuts[i];
						
						/*
						 * empty string is also valid.
						 */
						if (shortcut.getCanonicalPath() == null) {
							continue;
						}
						
						String targetName = ShortcutInfo.toBaseName(shortcut.getDisplayName());
						File shortcutFile = new File(shortcut.getCanonicalPath());;
						
						//rename, if the name changes
						
						if (shortcutFile.exists() && shortcut.getFileName() != null) {
							
							// && binds tighter than ||. A rename happens when the file name no
							// longer starts with the target name, or the target contains "
							// Edition" but not " Edition Manager", or it contains " Simulacian".
							// In the last two cases the current file may already hold the target
							// name. For example, "X Edition.lnk" is itself taken, so it moves to
							// "X Edition (2).lnk".
							if (!shortcut.getFileName().startsWith(targetName) 
									|| targetName.indexOf(" Edition") > -1 
										&& !(targetName.indexOf(" Edition Manager") > -1) //avoid renaming edition managers
									|| targetName.indexOf(" Simulacian") > -1) {
								//rename
								
								String targetDir = shortcut.getParentPath();
								String targetFileName = targetName;

								int i2 = 2;
								// Probing stops at the first free name: "Name", then "Name (2)",
								// "Name (3)" and so on.
								while (new File(targetDir, targetFileName + extension).exists()) {
									targetFileName = targetName + " (" + i2++ + ')'; //first time of duplication: use " (2)"
								}
								
								File f = new File(targetDir, targetFileName + extension);
								File modeFile = f.getParentFile();
								// Missing directories are created from the target's parent
								// upwards, each registered with the cleaner. The walk stops at the
								// first existing directory or the first failed creation.
								while (!modeFile.exists() && InstallationServices.getInstance().createDirectory(modeFile)) {
									InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(modeFile);
	            					
	            					modeFile = modeFile.getParentFile();
								}
								
								// When the rename fails, the ShortcutInfo keeps pointing at the
								// old file.
								boolean b = InstallationServices.getInstance().renameFile(shortcutFile, f);
								
								Log.debug("shortcut renamed (windows): " + b 
										+ ", " + shortcut.getDisplayName()
										+ ", " + shortcut.getFileName()
										+ " | " + shortcutFile + " -> " + f);

								if (b) {
									
									shortcut.setFromFile(f);
									
								} else {
									Log.debug("shortcut rename FAILED: " + shortcutFile + ", " + f + ", " + shortcutFile.exists() + ", " + f.exists());
								}
							}
						}
					}
					
					InstallationStore.updateShortcutInstallations(targetDirectory, shortcuts);
					InstallationStore.saveShortcutInstallations(targetDirectory, shortcuts);
				}
				
			} else if (SystemUtil.isUnix()) {
				String extension = ".desktop";
				
				ShortcutInfo[] shortcuts = shortcutInfos;
				int len = shortcuts == null ? 0 : shortcuts.length;
				if (len > 0) {
					
					InstallationStore.loadShortcutInstallations(targetDirectory, shortcuts);
					
					for (int i = 0; i < len; i++) {
						ShortcutInfo shortcut = shortcuts[i];
						
						/*
						 * empty string is also valid.
						 */
						if (shortcut.getCanonicalPath() == null) {
							continue;
						}
						
						String targetName = ShortcutInfo.toBaseName(shortcut.getDisplayName());
						File shortcutFile = new File(shortcut.getCanonicalPath());;
						
						//rename, if the name changes
						
						if (shortcutFile.exists() && shortcut.getFileName() != null) {
							
							// On Linux only a changed name prefix triggers a rename; the Edition
							// rules of the Windows branch do not apply.
							if (!shortcut.getFileName().startsWith(targetName)) {
								//rename
								
								String targetDir = shortcut.getParentPath();
								String targetFileName = targetName;

								int i2 = 2;
								while (new File(targetDir, targetFileName + extension).exists()) {
									targetFileName = targetName + " (" + i2++ + ')'; //first time of duplication: use " (2)"
								}
								
								File f = new File(targetDir, targetFileName + extension);
								File modeFile = f.getParentFile();
								while (!modeFile.exists() && InstallationServices.getInstance().createDirectory(modeFile)) {
									InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(modeFile);
	            					
	            					modeFile = modeFile.getParentFile();
								}
								
								boolean b = InstallationServices.getInstance().renameFile(shortcutFile, f);
								
								Log.debug("shortcut renamed (linux): " + b 
										+ ", " + shortcut.getDisplayName()
										+ ", " + shortcut.getFileName()
										+ " | " + shortcutFile + " -> " + f);

								if (b) {
									
									//update on execution command
									try {
										// The rewrite runs after the rename, against the new file.
										// A failed rewrite is only logged, and setFromFile still
										// records the new path.
										rewriteDesktopEntry(f, targetName, targetDirectory + '/' + shortcut.getSourcePath());
										
									} catch (Exception e) {
										Log.debugStackTrace(e);
									}
									
									shortcut.setFromFile(f);
									
								} else {
									Log.debug("shortcut rename FAILED: " + shortcutFile + ", " + f + ", " + shortcutFile.exists() + ", " + f.exists());
								}
							}
						}
					}
					
					InstallationStore.updateShortcutInstallations(targetDirectory, shortcuts);
					
					//create link for the shortcuts which is in the Desktop folder
					File desktopDirectory = new File(
							System.getProperty("user.home"), 
							"Desktop");
					prod.createShortcuts(shortcuts, desktopDirectory);
					
					InstallationStore.saveShortcutInstallations(targetDirectory, shortcuts);
				}
			}
		} catch (Exception e) {
			Log.debugStackTrace(e);
			
		}
	}
	
	
	public static void deleteShortcuts(Product product) {
		try {
			String targetDirectory = InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();

			// Only Unix deletes anything here; on other platforms the method does nothing.
			if (SystemUtil.isUnix()) {
				
				ShortcutInfo[] shortcuts = product.getLauncherEntries();
				int len = shortcuts == null ? 0 : shortcuts.length;
				
				Log.debug(">> delete shortcut on linux: " + product.getName() + ", " + len);
				
				if (len > 0) {
					
					try {
						InstallationStore.loadShortcutInstallations(targetDirectory, shortcuts);
						for (int i = 0; i < len; i++) {
							String shortcutPath = shortcuts[i].getCanonicalPath();
							
							Log.debug("shortcut: " + shortcutPath);
							
							if (shortcutPath != null) {
								File f = new File(shortcutPath);
								if (f.exists()) {
									boolean b = InstallationServices.getInstance().delete(f);
									Log.debug("shortcut deleted: " + b);
									
								} else {
									Log.debug("shortcut not found : " + shortcutPath);
								}
							}
						}
						// Records are removed even when some files were missing or their delete
						// returned false. An exception inside the loop skips this removal.
						InstallationStore.removeShortcutInstallations(targetDirectory, shortcuts);
						
					} catch (Exception e) {
						Log.warn("failed on delete shortcuts");
						Log.debugStackTrace(e);
					}
				}
			}
		} catch (Exception e) {
			Log.debugStackTrace(e);
		}
		
	}
	
	
	private Shortcuts() {}
	
	/**
	 * Buffers the whole file in memory and replaces every Name= line and every Exec=/bin/sh line
	 * with a quoted argument after the [Desktop Entry] header. The file is written back only if
	 * something changed. Example: Exec=/bin/sh "/old/run" becomes Exec=/bin/sh "/opt/app/bin/run"
	 * when exec is "/opt/app/bin/run".
	 */
	private static void rewriteDesktopEntry(File f, String name, String exec) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean changed = false;
		String oldname = null;
		String oldexec = null;
		
		BufferedReader reader = new BufferedReader(new FileReader(f));
		try {
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(baos));
			
			try {
				String line;
				
				boolean startReading = false;
				line = reader.readLine();
				while (line != null) {
					if (!startReading && "[Desktop Entry]".equals(line)) {
						startReading = true;
						writer.println(line);
						
					} else if (startReading && line.startsWith("Name=")) {
						oldname = line.substring("Name=".length());
						writer.println("Name=" + name);
						changed = true;
						
					} else if (startReading && line.startsWith("Exec=/bin/sh \"") && line.endsWith("\"")) {
						oldexec = line.substring("Exec=/bin/sh ".length());
						writer.println("Exec=/bin/sh " + "\"" + exec + "\"");
						changed = true;
						
					} else {
						writer.println(line);
					}
					
					line = reader.readLine();
				}
				
			} finally {
				// Closing the writer flushes its buffered characters into baos; reading baos
				// before this close would lose the tail of the file.
				writer.close();
			}
		} finally {
			reader.close();
		}
		
		if (changed) {
			// Reading through FileReader and writing through OutputStreamWriter both use the
			// platform default charset, so non-ASCII text keeps the same encoding.
			InstallationServices.getInstance().writeBytes(baos.toByteArray(), f);
			Log.debug("shortcut application name updated:\n old-name:" + oldname + "\n new-name:" + name + "\n old-exec:" + oldexec + "\n new-exec:" + exec);
		}
	}
	
	/**
	 * Returns the first Name= value after the [Desktop Entry] header, or null when there is no
	 * such header or no Name= line.
	 */
	public static String readDesktopEntryName(File f) throws Exception {
		BufferedReader reader = new BufferedReader(new FileReader(f));
		try {
			String line;
			
			boolean startReading = false;
			line = reader.readLine();
			while (line != null) {
				if (!startReading && "[Desktop Entry]".equals(line)) {
					startReading = true;
					
				} else if (startReading && line.startsWith("Name=")) {
					return line.substring("Name=".length());
				}
				
				line = reader.readLine();
			}
			
			return null;
		} finally {
			reader.close();
		}
	}
}
