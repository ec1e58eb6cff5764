/*
 * install4j uninstall action that sets up logging and the installer mode when constructed, then at
 * uninstall time updates the stored product records and deletes each product's shortcuts.
 * Subclasses supply the installer through createRegistry.
 */
package com.vp.platform.installer.action;

import com.install4j.api.actions.AbstractUninstallAction;
import com.install4j.api.context.UninstallerContext;

import app.install2.InstallationStore;
import app.install2.Shortcuts;
import app.installer.InstallLog;
import app.installer3.ElevatedInstallerContext;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.product2.Product;
import app.util.Logger;

abstract class ServerUninstallAction extends AbstractUninstallAction {

	protected ServerUninstallAction() {
		super();
		
		InstallLog.startLogging("server_uninstaller", ".log");
		// Runs inside the constructor, so createRegistry is called before subclass fields are
		// initialised; overrides must not depend on them.
		InstallationServices.getInstance().setInstallerMode(createRegistry());
	}
	
	protected abstract Installer createRegistry();
	
	// --------------------------------------------------------------------------------------------
	//	Implement AbstractUninstallAction
	// --------------------------------------------------------------------------------------------
	public final boolean uninstall(UninstallerContext context) {
		try {
			InstallationServices services = InstallationServices.getInstance();
			// Registers the uninstaller context with the shared services before the products are
			// read and updated.
			services.setInstallerService(new ElevatedInstallerContext(context));
			
			Installer installerMode = services.getInstallerMode();
			
			Product[] products = installerMode.getProducts();
			InstallationStore.updateProducts(products);
	        
	        for(Product product : products) {
	        	Shortcuts.deleteShortcuts(product);
	        }
		}
		catch(Exception e) {
			Logger.logException(e);
		}
        // Returns true whether or not a step threw; errors are only logged.
        return true;
	}

	/**
	 * Claims no share of the overall uninstall progress.
	 */
	public final int getPercentOfTotalInstallation() {
		return 0;
	}

}
