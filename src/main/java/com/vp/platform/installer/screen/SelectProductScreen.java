/*
 * The screen registered as "ProductSelection". On activation it checks the install directory with
 * PathValidator. If the check fails, it shows an error dialog and jumps to the first
 * InstallationDirectoryScreen. It then refreshes InstallationStore with the installer mode's
 * products, prepares the screen and runs the base activation.
 */
package com.vp.platform.installer.screen;

import com.install4j.runtime.beans.screens.InstallationDirectoryScreen;

import javax.swing.UIManager;

import app.dialog.Dialogs;
import app.install2.InstallationStore;
import app.installer3.InstallationServices;
import app.installer3.WizardInstallerService;
import app.license.PathValidator;
import app.util.Log;
import app.util.SystemUtil;

public class SelectProductScreen extends AbstractCustomScreen {

	public SelectProductScreen() {
		super("ProductSelection");

		if (SystemUtil.isMacOsX()) {
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}
	}
	
	@Override
	public void activated() {
		if(!PathValidator.isPathSafe(InstallationServices.getInstance().getInstallDirectory())) {
        	// getCanonicalPath can throw IOException. The catch logs that, or any other failure,
        	// instead of letting it leave activated.
        	try {
				Dialogs.showMessageDialog(getComponent(), "Cannot install " + InstallationServices.getInstance().getInstallerMode().getTitle() + " in " + InstallationServices.getInstance().getInstallDirectory().getCanonicalPath() + " \n" +
						"because the path contains exclamation mark ( ! ), please select another folder." , "Invalid Installation Directory", 0);
				WizardInstallerService wis = (WizardInstallerService)InstallationServices.getInstance().getInstallerService();
	        	wis.getContext().gotoScreen(wis.getContext().getFirstScreen(InstallationDirectoryScreen.class));
			} catch (Exception e) {
				Log.error(e);
			}
        } 
		
		// Also reached after a failed path check, because the redirect above does not return from
		// this method.
		InstallationStore.updateProducts(InstallationServices.getInstance().getInstallerMode().getProducts());
		getScreen().prepare();
		super.activated();
	}


}
