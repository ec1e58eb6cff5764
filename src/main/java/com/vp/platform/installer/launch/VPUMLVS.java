/*
 * Standalone launcher that does all its work in the constructor: it registers an installer and a
 * file-only service rooted at the working directory, loads the stored record for a
 * VisualStudioIntegration built with "Enterprise", and, if its install directory exists, runs
 * startsdevs.exe from the first of the product's config subdirectories that holds it. Nothing is
 * launched when the location is unset or missing or no executable is found.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import app.install2.InstallationStore;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.installer4.VisualParadigmInstaller;
import app.integration.VisualStudioIntegration;
import app.license.LookAndFeelSetup;
import app.product2.Product;
import app.util.Logger;

public class VPUMLVS {

	public static void main(String[] args) {
		new VPUMLVS();
	}
	
	public VPUMLVS() {
		//	initialize
		Installer registry = new VisualParadigmInstaller();
		InstallationServices.getInstance().setInstallerMode(registry);
		InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
		
		LookAndFeelSetup.setup();
		
		Product product = createProduct();
		// Refreshes the product from stored installation data before its record's location is
		// read.
		InstallationStore.updateProducts(new Product[]{product});
		
		String installPath = product.getInstallRecord().getLocation();
		if(installPath != null && new File(installPath).exists()) {
			String[] subdirs = product.getConfigDirs();
			// subdirs[0] is read without a length check, so getConfigDirs must return at least one
			// entry.
			File libraryFile = new File(new File(installPath, subdirs[0]), "startsdevs.exe");
			if(!libraryFile.exists()) {
				//	alternative paths
				int count = subdirs.length;
				// Stops at the first subdirectory holding the executable; if none does, the check
				// below skips the launch.
				for(int i = 1; !libraryFile.exists() && i < count; ++i) {
					libraryFile = new File(new File(installPath, subdirs[i]), "startsdevs.exe");
				}
			}

			if(libraryFile.exists()) {
				// - Launch VS SDE 
				String[] cmd = {libraryFile.getAbsolutePath()};
				try {
					Runtime.getRuntime().exec(cmd);
				}
				catch(Exception e) {
					Logger.reportException(e);
				}
			}
		}
	}
	
	protected Product createProduct() {
		return new VisualStudioIntegration("Enterprise");
	}
	
	protected String getLauncherLibraryName() {
		return "startsdevs.exe";
	}
	
}
