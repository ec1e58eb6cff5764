/*
 * A hidden install4j screen whose class initialization sets up the license-server installer. The
 * static block starts the log and installs a LicenseServerConfig as the installer mode. It then
 * builds the two Swing pages and registers four named screens, with next and previous targets, in
 * the shared InitInstallerScreenManager. At run time the screen only hands the installer context
 * to that manager. The static helpers let other screens register with the same manager and request
 * progress steps from it.
 */
package com.vp.platform.installer.screen.floatinglicense;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FinishedScreen;
import com.install4j.runtime.beans.screens.InstallationScreen;
import com.vp.platform.installer.screen.InitInstallerScreenManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer.finish.BorderedPanel;
import app.installer.wizard.CancelPolicy;
import app.installer.wizard.InstallPage;
import app.installer.wizard.ScreenManager;
import app.installer.wizard.WizardPage;
import app.installer.InstallLog;
import app.ixrenia.FloatingLicensePage;
import app.license.file.EmailNotificationPanel;
import app.installer3.InstallationServices;
import app.navigation.Step;
import app.installer4.LicenseServerConfig;

public class LicenseServerInitInstallerScreen extends AbstractInstallerScreen {

	/**
	 * These names are keys in the manager and the targets in the routing chain. The screens in
	 * this package that register under them use the same strings.
	 */
	public static final String LICENSE_SERVER_CONFIG_SCREEN = "LicenseServerConfig";
	public static final String LICENSE_ADMIN_EMAIL_SCREEN = "LicenseAdminEmail";
	public static final String PREPARE_SERVER_SCREEN = "PrepareServer";
	public static final String INSTALLATION_COMPLETED_SCREEN = "InstallationCompleted";
	
	private static final FloatingLicensePage _licenseServerConfigScreen;
	private static final EmailNotificationPanel _licenseAdminEmailScreen;
	/**
	 * This is declared before the static block, so it is already set when the block runs, because
	 * static initializers run in textual order.
	 */
	private static final InitInstallerScreenManager _initManager = InitInstallerScreenManager.instance();

	public static void init() {
		//Nothing to do here. This function exists only to force execution of the static initializers
	}

	static {
		InstallLog.startLogging("license_server_installer", ".log");
		
		BorderedPanel.setBordered(true);
		LicenseServerConfig config = new LicenseServerConfig();
		// Later screens obtain this mode through InstallationServices and execute or install it.
		InstallationServices.getInstance().setInstallerMode(config);
		
		WizardPage.setCancelPolicy(new CancelPolicy());
		
		_licenseServerConfigScreen = new FloatingLicensePage(true);
		_licenseAdminEmailScreen = new EmailNotificationPanel();
		
		// The chain runs from config to admin email, then to prepare server, then to the first
		// InstallationScreen. Each entry's last argument names the screen before it, and null
		// means there is none. String targets are resolved by name and Class targets by the first
		// screen of that class.
		_initManager.registerScreen(_licenseServerConfigScreen, LICENSE_SERVER_CONFIG_SCREEN, LICENSE_ADMIN_EMAIL_SCREEN, null);
		_initManager.registerScreen(_licenseAdminEmailScreen, LICENSE_ADMIN_EMAIL_SCREEN, PREPARE_SERVER_SCREEN, LICENSE_SERVER_CONFIG_SCREEN);
		// No page object is given here. PrepareServerInstallerScreen registers its own install4j
		// screen under this name in its constructor.
		_initManager.registerScreen(null, PREPARE_SERVER_SCREEN, InstallationScreen.class, LICENSE_ADMIN_EMAIL_SCREEN);
		// CompleteInstallerScreen registers itself under this name, and its next target is the
		// first FinishedScreen.
		_initManager.registerScreen(null, INSTALLATION_COMPLETED_SCREEN, FinishedScreen.class, null);
		
		InstallPage[] screens = { _licenseServerConfigScreen,
				_licenseAdminEmailScreen };
		Step[] installProgress = new Step[screens.length];
		// arraycopy checks each element at run time, so it works only because every InstallPage
		// here can be stored as a Step. Otherwise it throws ArrayStoreException.
		System.arraycopy(screens, 0, installProgress, 0, screens.length);
		
		// The manager is kept only in this local; the listener added below holds a reference to
		// it.
		final ScreenManager screenManager = new ScreenManager(null, screens);
		
		screenManager.addListener(new LicenseButtonsListener(screenManager));
		
		// The two pages become the progress steps, in the order config then admin email.
		_initManager.r_setInstallationProgesses(installProgress);
	}

	/**
	 * Forwards to the shared manager so that screens can register by name.
	 */
	public static InstallPage registerScreen(String name, InstallerScreen screen) {
		return _initManager.registerScreen(name, screen);
	}

	/**
	 * Looks up the progress step for a name in the shared manager.
	 */
	public static Step requestInstallationProgress(String name) {
		return _initManager.requestInstallationProgress(name);
	}

	@Override
	public void setInstallerContext(InstallerContext context) {
		super.setInstallerContext(context);
		// The context is also passed to the shared manager. This is the only per-instance work the
		// screen does.
		_initManager.setInstallerContext(context);
	}

	@Override
	public JComponent createComponent() {
		return new JPanel();
	}

	/**
	 * Hidden in every direction, so the wizard never shows this screen.
	 */
	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public boolean isHiddenForNext() {
		return true;
	}

	@Override
	public boolean isHiddenForPrevious() {
		return true;
	}

	/**
	 * Always lets the wizard move on.
	 */
	@Override
	public boolean next() {
		return true;
	}

	@Override
	public String getTitle() {
		return "Initialization";
	}

	@Override
	public String getSubTitle() {
		return "Initialization";
	}

	@Override
	public boolean isFillVertical() {
		return false;
	}

	@Override
	public boolean isFillHorizontal() {
		return false;
	}
}
