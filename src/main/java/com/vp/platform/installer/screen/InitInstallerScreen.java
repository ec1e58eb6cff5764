/*
 * Sets up the shared wizard state for the seven-page install flow when the class is first loaded.
 * The setup starts the log, installs an installer-mode object and a cancel policy, builds pages
 * for product selection, configuration, download, environment check, file install, failed files
 * and IDE finalizing, and registers each with InitInstallerScreenManager under an id with routing
 * targets. The screen is hidden; setInstallerContext hands the install4j context to the manager.
 * Subclass constructors adjust VpProduct after this class's constructor has called
 * enableCommunity.
 */
package com.vp.platform.installer.screen;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.runtime.beans.screens.FinishedScreen;
import com.install4j.runtime.beans.screens.InstallationScreen;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer.finish.BorderedPanel;
import app.installer.wizard.InstallPage;
import app.installer.wizard.ScreenManager;
import app.installer4.VisualParadigmInstaller;
import app.installer.wizard.WizardPage;
import app.installer.wizard.CancelPolicy;
import app.download.DownloadPanel;
import app.envcheck.EnvCheckPage;
import app.install.FileCheckPage;
import app.install.FileInstallPage;
import app.install.IdeIntegrationPage;
import app.installer.InstallLog;
import app.installer3.InstallationServices;
import p.macbundle.VpProduct;
import app.navigation.Step;
import app.product.select.ProductSelectPage;
import app.setup.IdeConfigurationPanel;

public class InitInstallerScreen extends AbstractInstallerScreen {

	/**
	 * These ids are looked up by AbstractCustomScreen subclasses and CompleteInstallerScreen. The
	 * shared names have the same values in the other init screens.
	 */
	public static final String PRODUCT_SELECTION_SCREEN = "ProductSelection";
	public static final String PRODUCT_CONFIG_SCREEN = "ProductConfig";
	public static final String PRODUCT_DOWNLOAD_SCREEN = "ProductDownlaod";
	public static final String ENVIRONMENT_CHECKING_SCREEN = "EnvironmentChecking";
	public static final String PRODUCT_INSTALLING_SCREEN = "ProductInstalling";
	public static final String FAILED_INSTALLED_FILES = "FailedInstalledFiles";
	public static final String PRODUCT_IDE_INSTALLING_FINALIZING_SCREEN = "ProductIDEInstallingFinalizing";
	public static final String INSTALLATION_COMPLETED_SCREEN = "InstallationCompletedScreen";

	private static final ProductSelectPage _productSelectionScreen;
	private static final IdeConfigurationPanel _productConfigScreen;
	private static final DownloadPanel _productDownloadScreen;
	private static final EnvCheckPage _environmentCheckingScreen;
	private static final FileInstallPage _productInstallingScreen;
	private static final FileCheckPage _failedInstalledFilesScreen;
	private static final IdeIntegrationPage _productIdeInstallingFinalizingScreen;

	/**
	 * Declared above the static block, so it is set before the block uses it.
	 */
	private static InitInstallerScreenManager _initManager = InitInstallerScreenManager.instance();

	static {
		// Logging starts before any page or installer object is built.
		InstallLog.startLogging("suite_installer", ".log");
		BorderedPanel.setBordered(true);

		VisualParadigmInstaller installer = new VisualParadigmInstaller();

		InstallationServices.getInstance().setInstallerMode(installer);
		WizardPage.setCancelPolicy(new CancelPolicy());

		_productSelectionScreen = new ProductSelectPage();
		_productConfigScreen = new IdeConfigurationPanel();
		_productDownloadScreen = new DownloadPanel();
		_environmentCheckingScreen = new EnvCheckPage();
		_productInstallingScreen = new FileInstallPage();
		_failedInstalledFilesScreen = new FileCheckPage();
		_productIdeInstallingFinalizingScreen = new IdeIntegrationPage();

		// Selection leads to config, which leads to download, with selection as config's previous
		// target. Download then leads to the install4j InstallationScreen class. A null previous
		// target means none is set.
		_initManager.registerScreen(_productSelectionScreen, PRODUCT_SELECTION_SCREEN, PRODUCT_CONFIG_SCREEN, null);
		_initManager.registerScreen(_productConfigScreen, PRODUCT_CONFIG_SCREEN, PRODUCT_DOWNLOAD_SCREEN,
				PRODUCT_SELECTION_SCREEN);
		_initManager.registerScreen(_productDownloadScreen, PRODUCT_DOWNLOAD_SCREEN, InstallationScreen.class, null);
		// After environment check the chain runs installing, failed files, IDE finalizing and
		// completed. Each later page names the one before it as its previous target, except
		// installing, which has none.
		_initManager.registerScreen(_environmentCheckingScreen, ENVIRONMENT_CHECKING_SCREEN, PRODUCT_INSTALLING_SCREEN,
				null);
		_initManager.registerScreen(_productInstallingScreen, PRODUCT_INSTALLING_SCREEN, FAILED_INSTALLED_FILES, null);
		_initManager.registerScreen(_failedInstalledFilesScreen, FAILED_INSTALLED_FILES,
				PRODUCT_IDE_INSTALLING_FINALIZING_SCREEN, PRODUCT_INSTALLING_SCREEN);
		_initManager.registerScreen(_productIdeInstallingFinalizingScreen, PRODUCT_IDE_INSTALLING_FINALIZING_SCREEN,
				INSTALLATION_COMPLETED_SCREEN, FAILED_INSTALLED_FILES);
		// The completed id has no page; install4j's FinishedScreen class is its next target, and
		// CompleteInstallerScreen binds to it.
		_initManager.registerScreen(null, INSTALLATION_COMPLETED_SCREEN, FinishedScreen.class, FAILED_INSTALLED_FILES);

		InstallPage[] screens = new InstallPage[] { _productSelectionScreen, _productConfigScreen,
				_productDownloadScreen, _environmentCheckingScreen,
				_productInstallingScreen, _failedInstalledFilesScreen, _productIdeInstallingFinalizingScreen, };
		Step[] steps = new Step[screens.length];
		// Every page must also be a Step, or System.arraycopy throws ArrayStoreException.
		System.arraycopy(screens, 0, steps, 0, screens.length);

		ScreenManager screenManager = new ScreenManager(null, screens);
		// The listener is built around the manager it is added to.
		screenManager.addListener(new ProductButtonsListener(screenManager));

		// Replaces any routing progress with one over these seven steps in selection-to-finalizing
		// order.
		_initManager.r_setInstallationProgesses(steps);
	}

	/**
	 * The body is empty, but calling it runs the static block if it has not run.
	 */
	public static void init() {

	}

	public InitInstallerScreen() {
		// Runs before any subclass constructor body, so a subclass's VpProduct call comes after
		// this one.
		VpProduct.enableCommunity();
	}

	// --------------------------------------------------------------------------------
	// install4j api
	@Override
	public void setInstallerContext(InstallerContext installerContext) {
		super.setInstallerContext(installerContext);
		// Puts a WizardInstallerService around this context onto InstallationServices for later
		// screens.
		_initManager.setInstallerContext(installerContext);
	}

	public JComponent createComponent() {
		return new JPanel();
	}

	/**
	 * Always hidden; the screen is kept for its setup and context hand-off.
	 */
	public boolean isHidden() {
		return true;
	}

	public boolean isHiddenForNext() {
		return true;
	}

	public boolean isHiddenForPrevious() {
		return true;
	}

	public boolean next() {
		return true;
	}

	public String getTitle() {
		return "Initialization";
	}

	public String getSubTitle() {
		return "Initialization";
	}

	public boolean isFillVertical() {
		return false;
	}

	public boolean isFillHorizontal() {
		return false;
	}

}
