/*
 * Defines a hidden install4j screen whose class initializer sets up the Teamwork Server wizard:
 * logging, the installer mode, the cancel policy, the three setup pages, and their links in the
 * shared InitInstallerScreenManager. The screen never shows, because every hidden flag is true and
 * next() always returns true; what matters is loading the class, for example through init(). Other
 * screens reach the shared manager through the static registerScreen and
 * requestInstallationProgress helpers, and setInstallerContext hands install4j's context to that
 * manager. Separately, initVpStyleUI rewrites Swing font defaults to plain style.
 */
package com.vp.platform.installer.screen.teamwork;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FinishedScreen;
import com.install4j.runtime.beans.screens.InstallationScreen;
import com.vp.platform.installer.screen.InitInstallerScreenManager;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import app.installer.InstallLog;
import app.installer.finish.BorderedPanel;
import app.installer.wizard.CancelPolicy;
import app.installer.wizard.InstallPage;
import app.installer.wizard.ScreenManager;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer4.TeamworkServerConfig;
import app.navigation.Step;
import app.teamwork.setup.AdminConfigPage;
import app.teamwork.setup.InstallTypePage;
import app.teamwork.setup.TeamworkServerPage;

/**
 * This screen should be included before other screens to ensure that all needed libraries are
 * loaded.
 */
public class TeamworkServerInitInstallerScreen extends AbstractInstallerScreen
{
	/**
	 * These screen ids match the names passed to AbstractCustomScreen by ConfigModeScreen,
	 * ServerConfigScreen and AdminConfigScreen, and the id CompleteInstallerScreen registers
	 * under. Changing one means changing the matching screen.
	 */
	public static final String	TEAMWORK_CONFIG_MODE_SCREEN				= "TeamworkConfigMode";
	public static final String	TEAMWORK_SERVER_CONFIG_SCREEN			= "TeamworkServerConfig";
	public static final String	TEAMWORK_ADMIN_CONFIG_SCREEN			= "TeamworkAdminConfig";
	public static final String	INSTALLATION_COMPLETED_SCREEN			= "InstallationCompleted";

	/**
	 * Each of these pages is created once in the static block and kept for the lifetime of the
	 * class, one page per wizard step.
	 */
	private static final InstallTypePage _teamworkConfigModeScreen;
	private static final TeamworkServerPage	_teamworkServerConfigScreen;
	private static final AdminConfigPage	_teamworkAdminConfigScreen;
	private static final InitInstallerScreenManager _initManager = InitInstallerScreenManager
			.instance();

	static
	{
		InstallLog.startLogging("teamwork_server_installer", ".log");
		BorderedPanel.setBordered(true);

		TeamworkServerConfig server = new TeamworkServerConfig();
		// The installer mode must be set here, before any screen runs, because
		// CompleteInstallerScreen calls getInstallerMode().execute().
		InstallationServices.getInstance().setInstallerMode(server);

		WizardPage.setCancelPolicy(new CancelPolicy());

		_teamworkConfigModeScreen = new InstallTypePage();
		_teamworkServerConfigScreen = new TeamworkServerPage();
		_teamworkAdminConfigScreen = new AdminConfigPage();

		// The calls chain the pages in the order mode, server, admin, with install4j's
		// InstallationScreen after the admin page. In each call, the third argument names the
		// following step and the fourth the preceding one, and null means none.
		_initManager.registerScreen(_teamworkConfigModeScreen, TEAMWORK_CONFIG_MODE_SCREEN,
				TEAMWORK_SERVER_CONFIG_SCREEN, null);

		_initManager.registerScreen(_teamworkServerConfigScreen, TEAMWORK_SERVER_CONFIG_SCREEN,
				TEAMWORK_ADMIN_CONFIG_SCREEN, TEAMWORK_CONFIG_MODE_SCREEN);

		_initManager.registerScreen(_teamworkAdminConfigScreen, TEAMWORK_ADMIN_CONFIG_SCREEN,
				InstallationScreen.class, TEAMWORK_SERVER_CONFIG_SCREEN);

		// No wizard page stands behind this id; the call only ties "InstallationCompleted" to
		// FinishedScreen.
		_initManager.registerScreen(null, INSTALLATION_COMPLETED_SCREEN, FinishedScreen.class, null);

		// The order of this array is the order of the progress steps.
		InstallPage[] screens = { _teamworkConfigModeScreen, _teamworkServerConfigScreen, _teamworkAdminConfigScreen};

		// System.arraycopy checks each element at runtime, so every page must also be a Step;
		// otherwise it throws ArrayStoreException.
		Step[] newSteps = new Step[screens.length];
		System.arraycopy(screens, 0, newSteps, 0, screens.length);

		ScreenManager progressManager = new ScreenManager(null, screens);
		// The listener keeps a reference back to this manager so it can read the current page when
		// it updates the wizard buttons.
		progressManager.addListener(new ProgressButtonUpdater(progressManager));

		// Publishes the same three pages, as Steps, to the shared manager as the list of
		// installation progress steps.
		_initManager.r_setInstallationProgesses(newSteps);
	}

	/**
	 * Calling this empty method forces the class to initialize, and the JVM runs the static block
	 * only once.
	 */
	public static void init() {
		// used to invoke class loader.
	}

	/**
	 * Delegates to the shared manager, so screens can register without depending on
	 * InitInstallerScreenManager directly.
	 */
	public static InstallPage registerScreen(String actionId, InstallerScreen screen)
	{
		return _initManager.registerScreen(actionId, screen);
	}

	/**
	 * Delegates to the shared manager to look up the progress Step for the given action id.
	 */
	public static Step requestInstallationProgress(String actionId) {
		return _initManager.requestInstallationProgress(actionId);
	}

	@Override
	public void setInstallerContext(InstallerContext ctx) {
		super.setInstallerContext(ctx);
		// Also passes install4j's context to the static shared manager, which otherwise gets no
		// context in this file.
		_initManager.setInstallerContext(ctx);
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#createComponent()
	 */
	@Override
	public JComponent createComponent()
	{
		return new JPanel();
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#isHidden()
	 */
	@Override
	public boolean isHidden()
	{
		// The screen is hidden in every direction, so it never shows; its work happens when the
		// class loads.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#isHiddenForNext()
	 */
	@Override
	public boolean isHiddenForNext()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#isHiddenForPrevious()
	 */
	@Override
	public boolean isHiddenForPrevious()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.AbstractInstallerScreen#next()
	 */
	@Override
	public boolean next()
	{
		// Always allows moving on, so this screen never blocks the wizard.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#getTitle()
	 */
	public String getTitle()
	{
		return "Initialization";
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#getSubTitle()
	 */
	public String getSubTitle()
	{
		return "Initialization";
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#isFillVertical()
	 */
	public boolean isFillVertical()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.install4j.api.screens.InstallerScreen#isFillHorizontal()
	 */
	public boolean isFillHorizontal()
	{
		return false;
	}



	/**
	 * Style 0 equals Font.PLAIN, so setFont removes bold or italic while keeping each font's name
	 * and size.
	 */
	public final static int FONT_STYLE = 0;
	public final static int FONT_SIZE = 11;



	public static void initVpStyleUI()
	{

		// Sets the divider width to 3 pixels for split panes created after this call.
		UIManager.put("SplitPane.dividerSize", new Integer(3));
		setFont("ToolTip.font");

		setFont("Table.font");

		setFont("TextField.font");
		setFont("TextArea.font");
		setFont("TextPane.font");

		setFont("Label.font");

		setFont("RadioButtonMenuItem.font");
		setFont("TableHeader.font");
		setFont("CheckBoxMenuItem.font");

		setFont("TabbedPane.font");
		setFont("CheckBox.font");
		setFont("RadioButton.font");
		setFont("Button.font");
		setFont("ComboBox.font");
		setFont("ToggleButton.font");
		setFont("PopupMenu.font");
		setFont("MenuItem.font");
		setFont("Menu.font");
		setFont("List.font");
		setFont("Tree.font");
	}

	/**
	 * UIManager.getFont returns null for a key that has no font, and then font.getName() throws
	 * NullPointerException, so every key passed here must already have a font default.
	 */
	private static void setFont(String componentKey)
	{
		Font font = UIManager.getFont(componentKey);
		// Only the style changes; for example, a bold 12-point font becomes a plain 12-point font
		// with the same name.
		UIManager.put(componentKey, new Font(font.getName(), FONT_STYLE, font.getSize()));
	}
}
