/*
 * Shared flow behind the uninstall entry points. Run calls the look-and-feel, logging and
 * installer-service setup, checks write permission, then takes the candidates from the subclass's
 * createProducts. It handles the first candidate found installed, asking for confirmation unless
 * silent, and otherwise reports legacy or missing installs. The process always ends through
 * System.exit in the finally block.
 */
package com.vp.platform.installer.uninstall;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import app.install2.InstallationStore;
import app.install3.InstallRecord;
import app.installer.InstallLog;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.VisualParadigmInstallerVariant;
import app.license.LookAndFeelSetup;
import app.navigation.ProductInstaller;
import app.product2.Product;
import app.util.Log;

public abstract class Uninstaller {
	
	private boolean checkPermission() {
		return InstallationServices.getInstance().checkWritePermission((Component) null);
	}
	
	protected final void run(String[] argv) {
		boolean silent = false;
		// Silent mode needs exactly one argument equal to "silent". A null array, any other count
		// or any other value shows dialogs instead.
		if (argv != null && argv.length == 1) {
			silent = "silent".equals(argv[0]);
		}
		
		boolean uninstalled = false;
		
		try {
			LookAndFeelSetup.setup();
			InstallLog.startLogging("suite_uninstaller_idv", ".log");
			// This setup must come before checkPermission, which queries the same shared
			// InstallationServices instance. The file-only service is rooted at the working
			// directory.
			InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
			InstallationServices.getInstance().setInstallerMode(new VisualParadigmInstallerVariant());
	
			if (!checkPermission()) {
				return;
			}
			
			try {
				Product[] products = createProducts();
				
				InstallationStore.updateProducts(products);
				
				int productCount = products.length;
				boolean found = false;
				// The !found guard ends the scan at the first product whose record shows it, or a
				// feature, installed. Array order therefore decides which product is handled, and
				// at most one is uninstalled per run.
				for (int i = 0; i < productCount && !found; i ++) {
					Product product = products[i];
	
					InstallRecord installRecord = product.getInstallRecord();
					if (!installRecord.isProductAtLocation() && !installRecord.anyFeatureAtLocation()) {
						continue;
					}
					
					found = true;
					
					// Check installation directory.
					boolean valid = true;
					String dir = null;
					// When only features are present, the directory check is skipped, dir stays
					// null and valid stays true.
					if (installRecord.isProductAtLocation()) {
						dir = installRecord.getLocation();
						valid = (dir != null && (new File(dir)).exists());
					}
	
					
					// An invalid directory still leaves found true. The scan ends, the
					// not-installed messages are skipped and the exit status stays 1.
					if (!valid) {
						if (!silent) {
							JOptionPane.showMessageDialog(
								null, 
								"Installation directory not found: \"" + dir + "\".", 
								"Modeling Suite", 
								JOptionPane.ERROR_MESSAGE
							);
						} else {
							Log.info("Installation directory not found: \"" + dir + "\".");
						}
						continue;
					}
	
					// In silent mode option defaults to 0, the value of YES_OPTION, so the
					// uninstall proceeds unasked. Choosing No or closing the dialog leaves
					// uninstalled false.
					int option = silent ? 0 : JOptionPane.showConfirmDialog(
						null, 
						"Are you sure you want to uninstall " + product.getFullName() + "?", 
						"Uninstall " + product.getFullName(), 
						JOptionPane.YES_NO_OPTION
					);
					
					if (option == 0) {
						ProductInstaller.uninstall(product);
						
						if (silent) {
							Log.info(product.getFullName() + " has been uninstalled.");
						} else {
							JOptionPane.showMessageDialog(
								null, 
								product.getFullName() + " has been uninstalled.", 
								"Uninstall " + product.getLabel(),
								JOptionPane.INFORMATION_MESSAGE
							);
						}
						uninstalled = true;
					}
				}
				
				if (!found) {
					// Reached only when nothing is installed. Found never changes in this loop, so
					// every product is checked, and the not-installed message below still follows
					// any legacy warning.
					for (int i = 0; i < productCount && !found; i ++) {
						Product product = products[i];
						InstallRecord installRecord = product.getInstallRecord();
						if (product.isLegacy() && installRecord.getProduct() != null && installRecord.getProduct().getPassword() != null) {
							if (silent) {
								Log.info(product.getFullName() + " is installed in \"" + installRecord.getProduct().getPassword() + "\".\n" +
										"Please use the Uninstaller on \"" + installRecord.getProduct().getPassword() + ".");
							} else {
								JOptionPane.showMessageDialog(
										null, 
										product.getFullName() + " is installed in \"" + installRecord.getProduct().getPassword() + "\".\n" +
										"Please use the Uninstaller on \"" + installRecord.getProduct().getPassword() + ".\n",
										"Modeling Suite",
										JOptionPane.WARNING_MESSAGE
									);
							}
						}
					}
				}
							
				// With an empty product array, products[0] throws here, and the catch below logs
				// the exception.
				if (!found) {
					if (silent) {
						Log.info(products[0].getFullName() + " has not been installed.");
					} else {
						JOptionPane.showMessageDialog(
							null, 
							products[0].getFullName() + " has not been installed.", 
							"Modeling Suite", 
							JOptionPane.ERROR_MESSAGE
						);
					}
				}
	
			} catch (Exception e) {
				Log.error(e);
			}
		
		} finally {
			// The exit status is 0 only after an uninstall. Early return, a declined confirmation,
			// nothing found or any exception all give 1, and an exception from the outer setup is
			// not logged.
			if (uninstalled) {
				System.exit(0);
			} else {
				System.exit(1);
			}
		}
	}
	
	/**
	 * Candidates are returned in priority order, and the array must be non-empty for the final
	 * message.
	 */
	protected abstract Product[] createProducts();
}
