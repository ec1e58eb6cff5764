/*
 * install4j screen for the product configuration page. On each activation, it rejects any install
 * directory that PathValidator flags by showing an error and jumping back to the first
 * InstallationDirectoryScreen. It reaches the install4j context through the WizardInstallerService
 * that the init screen stored on InstallationServices.
 */
package com.vp.platform.installer.screen;

import com.install4j.runtime.beans.screens.InstallationDirectoryScreen;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import app.installer3.InstallationServices;
import app.installer3.WizardInstallerService;
import app.install2.InstallationStore;
import app.license.PathValidator;
import app.dialog.Dialogs;
import app.util.Log;
import app.util.SystemUtil;

/**
 * This screen is for checking product installation
 * */
@Deprecated
public class ConfigurationScreen extends AbstractCustomScreen {

	public ConfigurationScreen() {
		super(InitInstallerScreen.PRODUCT_CONFIG_SCREEN);
		// These defaults are set after the super constructor has already built the page once.
		if (SystemUtil.isMacOsX()) {
			// mac系统下，文件选择对话框不显示以.app为后缀的文件夹
			UIManager.getDefaults().put("JFileChooser.appBundleIsTraversable", "always");
			UIManager.getDefaults().put("JFileChooser.packageIsTraversable", "always");
		}
	}

	@Override
	public void activated() {

		if (!PathValidator.isPathSafe(InstallationServices.getInstance().getInstallDirectory())) {

			try {
				// getCanonicalPath can throw IOException; the catch then only logs it, and neither
				// the dialog nor the jump back happens.
				String message = "Cannot install " + InstallationServices.getInstance().getInstallerMode().getTitle()
						+ " in " + InstallationServices.getInstance().getInstallDirectory().getCanonicalPath() + " \n"
						+ "because the path contains exclamation mark ( ! ), please select another folder.";
				Dialogs.showMessageDialog(getComponent(), message, "Invalid Installation Directory",
						JOptionPane.ERROR_MESSAGE);

				// The cast holds when the service was set by
				// InitInstallerScreenManager.setInstallerContext.
				WizardInstallerService installerService = (WizardInstallerService) InstallationServices.getInstance()
						.getInstallerService();

				installerService.getContext().gotoScreen(
						installerService.getContext().getFirstScreen(InstallationDirectoryScreen.class));

			} catch (Exception e) {
				Log.logException(e);
			}
		}

		// Runs whether or not the path check failed.
		InstallationStore.hasProductInstallation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());

		// Called last, so the page rebuild and progress update follow the checks.
		super.activated();
	}

}
