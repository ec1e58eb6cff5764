/*
 * Uninstalls every product of the suite from the registry that is set up when the class loads,
 * then deletes product shortcuts on Windows and Unix. Product removal and shortcut cleanup run in
 * separate try blocks, so a failure in the first is logged and the second still runs. The method
 * returns true either way.
 */
package com.vp.platform.installer.action;

import com.install4j.api.actions.AbstractUninstallAction;
import com.install4j.api.context.UninstallerContext;

import java.io.File;

import app.install2.InstallationStore;
import app.install2.LauncherSetup;
import app.installer.InstallLog;
import app.installer3.ElevatedInstallerContext;
import app.installer3.InstallationServices;
import app.installer3.PlainInstallerContext;
import app.installer4.VisualParadigmInstallerVariant;
import app.navigation.ProductInstaller;
import app.product2.Product;
import app.productselector.ProductSelector;
import app.shortcut.ShortcutInfo;
import app.util.Log;
import app.util.SystemUtil;

/**
 * Perform uninstallation for the product suite
 */
public class UninstallAction extends AbstractUninstallAction {
	/**
	 * Starts logging and sets up the installation registry
	 */
	static {
		// This block runs once when the class loads, so logging and the
		// VisualParadigmInstallerVariant registry are in place before uninstall calls
		// getInstallerMode.
		InstallLog.startLogging("suite_uninstaller", ".log");
		InstallationServices.getInstance().setInstallerMode(new VisualParadigmInstallerVariant());
	}
	
	/**
	 * Uninstall the product suite
	 * 
	 * @see com.vp.platform.installer.action.UninstallAction#uninstall(UninstallerContext)
	 */
	public boolean uninstall(UninstallerContext context) {
		try {
			InstallationServices installerService = InstallationServices.getInstance();
			try {
				// The elevated context is used when its classes can be loaded; a
				// NoClassDefFoundError falls back to the plain context.
				installerService.setInstallerService(new ElevatedInstallerContext(context));
			} catch (NoClassDefFoundError e) {
				installerService.setInstallerService(new PlainInstallerContext(context));
			}
			Log.log("uninstalling working dir: " + new File(".").getCanonicalPath());
			Log.log("uninstalling suite path: " + installerService.getInstallDirectory().getCanonicalPath());
			if (context != null) {
				Log.log("suite path from context: " + context.getInstallationDirectory().getCanonicalPath() + ", " + context.getClass().getName());
			}
			
			// Determines which product will be uninstalled
			Product[] products = installerService.getInstallerMode().getProducts();
			// The store is updated with the registry's products before each one is uninstalled.
			// The launcher is released and the suite unregistered only after every product's
			// uninstall returns without throwing.
			InstallationStore.updateProducts(products);
			
			// Uninstall each of the featured product of this suite.
			for (Product product : products) {
				ProductInstaller.uninstall(product);
			}
			LauncherSetup.release();
			InstallationStore.unregisterCurrentSuite();
		} catch (Exception e) {
			Log.log(e);
		}
		
		try {
			String suiteInstallDir = InstallationServices.getInstance().getInstallDirectory().getAbsolutePath();
			// Both platform branches load the shortcut installations for the suite directory,
			// delete each shortcut file that exists, and then remove the installations. Only the
			// Windows branch warns when a file survives deletion, and on other systems nothing is
			// deleted. An exception inside either branch logs a warning and skips its remaining
			// steps.
			if (SystemUtil.isWindows()) {
				ShortcutInfo[] shortcuts = (ProductSelector.getProductExecutables());
				int length = shortcuts == null ? 0 : shortcuts.length;
				if (length > 0) {
					try {
						InstallationStore.loadShortcutInstallations(suiteInstallDir, shortcuts);
						
						for (int i = 0; i < length; i++) {
							final String canonicalPath = shortcuts[i].getCanonicalPath();
							if (canonicalPath != null) {
								final File shortcutFile = new File(canonicalPath);
								if (shortcutFile.exists()) {
									InstallationServices.getInstance().delete(shortcutFile);
									if (shortcutFile.exists()) {
										Log.warn("shortcut can't be deleted: " + shortcutFile);
									}
								}
							}
						}
						
						InstallationStore.removeShortcutInstallations(suiteInstallDir, shortcuts);
					} catch (Exception ignore) {
						Log.warn("failed on delete shortcuts");
					}
				}
			} else if (SystemUtil.isUnix()) {
				ShortcutInfo[] shortcuts = (ProductSelector.getProductExecutables());
				int length = shortcuts == null ? 0 : shortcuts.length;
				if (length > 0) {
					try {
						InstallationStore.loadShortcutInstallations(suiteInstallDir, shortcuts);
						
						for (int i = 0; i < length; i++) {
							final String canonicalPath = shortcuts[i].getCanonicalPath();
							if (canonicalPath != null) {
								final File shortcutFile = new File(canonicalPath);
								if (shortcutFile.exists()) {
									InstallationServices.getInstance().delete(shortcutFile);
								}
							}
						}
						
						InstallationStore.removeShortcutInstallations(suiteInstallDir, shortcuts);
					} catch (Exception ignore) {
						Log.warn("failed on delete shortcuts");
					}
				}
			}
		} catch (Exception e) {
			Log.log(e);
		}
		
		// Returns true even when earlier steps failed and were only logged.
		return true;
	}

	/**
	 * Always returns zero.
	 * 
	 * @see com.vp.platform.installer.action.UninstallAction#getPercentOfTotalInstallation()
	 */
	public int getPercentOfTotalInstallation() {
		return 0;
	}
}
