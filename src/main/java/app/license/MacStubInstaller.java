/*
 * Wraps the launcher stub of each macOS app bundle named by installer shortcuts in a shell script.
 * For every shortcut it looks for a matching .app directory under stubDir. It copies the original
 * stub binary once to realJavaApplicationStub and makes that copy executable. It then overwrites
 * the stub with a script that sets LANG and execs the copy. A missing stub binary is reported to
 * the listener instead of failing.
 */
package app.license;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.installer3.InstallationServices;
import app.product.InstallerHook;
import app.product.ShortcutContainer;

public class MacStubInstaller {

	public MacStubInstaller() {}

	public static void installMacStubs(File stubDir, ShortcutContainer[] containers, MessageListener listener)
		throws Exception {

		Collection stubApps = new ArrayList();
		for (int i = 0; i < containers.length; i++) {
			InstallerHook[] shortcuts = containers[i].getShortcuts();
			for (int j = 0; j < shortcuts.length; j++) {
				InstallerHook hook = shortcuts[j];
				File appDir = new File(stubDir, hook.getName() + ".app");
				if (appDir.exists() && appDir.isDirectory()) {
					String appDirPath = appDir.getCanonicalPath();
					// Canonical paths remove duplicate bundles that several shortcuts point to, so
					// each bundle is processed once.
					if (!stubApps.contains(appDirPath)) {
						stubApps.add(appDirPath);

						File stubBinary = new File(appDir, "Contents/MacOS/JavaApplicationStub");
						if (stubBinary.exists()) {
							File saveFile = new File(stubBinary.getParent(), "realJavaApplicationStub");
							// An existing saved copy means the bundle was already wrapped.
							// Skipping it keeps the script from being copied over the saved
							// original binary.
							if (!saveFile.exists()) {

								InstallationServices.getInstance().copyFile(stubBinary, saveFile);

								if (InstallationServices.getInstance().getInstallerMode() != null) {
									// When an installer mode is active, the saved copy is
									// registered with its cleaner.
									InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(saveFile);
								}

								// The wrapper script execs this copy, so the copy needs the
								// execute bit.
								Runtime.getRuntime().exec(new String[] { "chmod", "+x", saveFile.getAbsolutePath() });

								// wrapper script that sets the locale before launching the original stub
								String script = "#!/bin/sh\n\n"
													+ "export LANG=en_US.UTF-8\n\n"
													+ "stubDir=\"${0%/*}\"\n"
													+ "stubExec=\"realJavaApplicationStub\"\n"
													+ "exec \"$stubDir/$stubExec\" \"$@\"";
								InstallationServices.getInstance().writeBytes(script.getBytes(), stubBinary);
							}
						} else {
							listener.report("Contents/MacOS/JavaApplicationStub not found in : " + appDir);
						}
					}
				}
			}
		}
	}

}
