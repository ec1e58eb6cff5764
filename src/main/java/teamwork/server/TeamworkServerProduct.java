/*
 * Describes the server product for the installer. It reports false from isInstallable2 and has no
 * installed file and no config or data directories. It contributes four launcher shortcuts, for
 * starting, shutting down, administering and configuring the server.
 */
package teamwork.server;

import app.product.InstallerHook;
import app.product2.ProductBase;
import app.shortcut.ShortcutInfo;
import app.util.ResourceLoader;

public class TeamworkServerProduct extends ProductBase
{
	/**
	 * Used as both the core name and the name passed to ProductBase.
	 */
	public static final String PRODUCT_CODE = "vpts";

	public TeamworkServerProduct()
	{
		super(PRODUCT_CODE, PRODUCT_CODE, "18.1", null, "Teamwork Server", ResourceLoader
				.getSharedInstance().loadCachedResourceIcon(
						"icon/TeamworkServer.png"), null, "Professional", null);
	}

	public boolean isLicenseRequired()
	{
		return true;
	}

	public boolean isInstallable2()
	{
		return false;
	}

	public String getExtraInfo()
	{
		return null;
	}

	@Override
	protected String formatFullName(String coreName, String region)
	{
		// Joins the two parts with a single space, e.g. "A" and "B" give "A B".
		return coreName + " " + region;
	}

	public String getInstalledFileName()
	{
		return null;
	}

	public String[] getConfigDirs()
	{
		return null;
	}

	public String[] getDataDirs()
	{
		return null;
	}

	public ShortcutInfo[] getLauncherEntries()
	{
		// Each shortcut's desktop file name repeats its label plus ".desktop", so all four change
		// with the full name.
		String fullName = getFullName();
		return new ShortcutInfo[]
		{
				new ShortcutInfo("teamwork_start", "Start " + fullName, "Start " + fullName + ".desktop"),
				new ShortcutInfo("teamwork_shutdown", "Shutdown " + fullName, "Shutdown " + fullName
						+ ".desktop"),
				new ShortcutInfo("teamwork_admin", fullName + " Admin", fullName + " Admin.desktop"),
				new ShortcutInfo("teamwork_config", fullName + " Configuration", fullName + " Configuration.desktop"), };
	}
	
	public InstallerHook getInstallerInfo()
	{
		return null;
	}
}
