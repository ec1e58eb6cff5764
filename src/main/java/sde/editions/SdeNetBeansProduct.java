/*
 * Describes the plugin edition located through NetBeansLocator; it always requires a license and
 * keeps config and data under bin/sde. The install prefix is chosen from a one-letter version code
 * that NetBeansLocator derives from the recorded IDE location. Installing first clears that
 * location's caches, then runs the base install.
 */
package sde.editions;

import com.vp.platform.installer.uninstall.SDENB;

import java.io.File;

import app.ide.NetBeansLocator;
import app.product.InstallerHook;
import app.product2.ProductEditions;
import app.util.ResourceLoader;

public class SdeNetBeansProduct extends SdeProduct
{
	public SdeNetBeansProduct()
	{
		super("sdenb", "SDE-NB", "18.1", "SDE-NB", ResourceLoader
				.getSharedInstance().loadCachedResourceIcon(
						"icon/SDENB.jpg"), ProductEditions.ALL_EDITIONS,
				"https://www.visual-paradigm.com/product/sde/nb/editions/",
				new NetBeansLocator());
	}

	public boolean isLicenseRequired()
	{
		return true;
	}

	public String getPrefix()
	{
		// With no recorded location the locator is not consulted and NetBeansLocator.UNKNOWN_CODE
		// is switched on instead.
		switch (getInstallRecord().getLocation() == null ? NetBeansLocator.UNKNOWN_CODE : NetBeansLocator.detectVersionCode(new File(getInstallRecord().getLocation())))
		{
			case 'a':
				return "sde" + File.separator + "sdenb36";
			case 'b':
				return "sde" + File.separator + "sdenb4";
			case 'c':
				return "sde" + File.separator + "sdenb41";
			case 'd':
				return "sde" + File.separator + "sdenb50";
			case 'e':
				return "sde" + File.separator + "sdenb55";
			case 'f':
				return "sde" + File.separator + "sdenb60";
			case 'g':
				return "sde" + File.separator + "sdenb61";
			case 'h':
				return "sde" + File.separator + "sdenb65";
			case 'i':
				return "sde" + File.separator + "sdenb67";
			case 'j':
				return "sde" + File.separator + "sdenb68";
			// Codes 'k' and 'n' share one prefix folder.
			case 'k':
			case 'n':
				return "sde" + File.separator + "sdenb69";
			// Any unlisted code gets the same folder as code 'b'.
			default:
				return "sde" + File.separator + "sdenb4";
		}
	}

	public String getInstalledFileName()
	{
		return "bin" + File.separator + "sde" + File.separator
				+ "vpproductmd5.xml";
	}

	public String[] getConfigDirs()
	{
		return new String[]
		{ "bin" + File.separator + "sde" };
	}

	public String[] getDataDirs()
	{
		return new String[]
		{ "bin" + File.separator + "sde" };
	}

	@Override
	protected String getShortcutBase()
	{
		return "SDE_for_NetBeans_" + getVersion();
	}

	public InstallerHook getInstallerInfo()
	{
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName()
	{
		return "launcher" + File.separator + "run_sdenb";
	}

	@Override
	public void onInstall()
	{
		// Caches under the IDE location are cleared before the base install step runs.
		NetBeansLocator.clearCaches(getInstallRecord().getLocation());
		super.onInstall();
	}
	
	public Class getProductClass()
	{
		return SDENB.class;
	}
}
