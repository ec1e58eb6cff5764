/*
 * Describes the floating license server as a product that needs a license and is never a trial. It
 * passes a "Professional" edition to ProductBase but reports no default edition. It has no
 * installed file and no config or data directories, and it offers four desktop launcher entries.
 */
package app.license2;

import app.product.InstallerHook;
import app.product2.ProductBase;
import app.shortcut.ShortcutInfo;
import app.util.ResourceLoader;

public class LicenseServerProduct extends ProductBase
{
	/**
	 * Also used as the second constructor argument, so both values are "vpfls".
	 */
	public static final String PRODUCT_ID = "vpfls";

	public LicenseServerProduct()
	{
		super(PRODUCT_ID, "vpfls", "18.1", null, "Floating License Server", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/LicenseServer.png"), null,
				"Professional", null);
	}

	@Override
	public boolean isLicenseRequired()
	{
		return true;
	}

	@Override
	public boolean isTrial()
	{
		return false;
	}

	@Override
	public String getDefaultEdition()
	{
		return null;
	}

	@Override
	protected String formatFullName(final String name, final String edition)
	{
		return (name + " " + edition);
	}

	@Override
	public String getInstalledFileName()
	{
		return null;
	}

	@Override
	public String[] getConfigDirs()
	{
		return null;
	}

	@Override
	public String[] getDataDirs()
	{
		return null;
	}

	@Override
	public ShortcutInfo[] getLauncherEntries()
	{
		final String name = getFullName();

		// The start, shutdown and configuration entries build their file names from the full name.
		// The administration entry's text and file name both use the label plus the version
		// instead.
		return new ShortcutInfo[] {
			new ShortcutInfo("floatinglicense_start", "Start " + name, "Start " + name + ".desktop"),
			new ShortcutInfo("floatinglicense_shutdown", "Shutdown " + name, "Shutdown " + name + ".desktop"),
			new ShortcutInfo("floatinglicense_config", getLabel() + " Configuration " + getVersion(), name + " Configuration.desktop"),
			new ShortcutInfo("floatinglicense_admin", getLabel() + " Administration " + getVersion(), getLabel() + " Administration " + getVersion() + ".desktop")
		};
	}

	public InstallerHook getInstallerInfo()
	{
		return null;
	}
}
