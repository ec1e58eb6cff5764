/*
 * Describes the IDE integration for NetBeansLocator installs. It picks the plugin folder prefix
 * from a version code detected at the IDE location, keeps the installed-file, config and data
 * paths under "bin/sde", and clears IDE caches on install.
 */
package app.integration2;

import com.vp.platform.installer.uninstall.DBVANB;

import java.io.File;

import app.ide.NetBeansLocator;
import app.util.ResourceLoader;

public class NetBeansIntegration extends BaseIntegration
{
	public NetBeansIntegration()
	{
		super("dbva_integration_nb", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/NetBeans.png"), new NetBeansLocator());
	}

	@Override
	public boolean isLicenseRequired()
	{
		return true;
	}

	@Override
	public String getPrefix()
	{
		final NetBeansLocator netBeansLocator = (NetBeansLocator) getLicenseInfo();
		// A missing location yields UNKNOWN_CODE. Each listed code letter maps to its own sdenb
		// folder, except that 'k' and 'n' share sdenb69.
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

			case 'k':
			case 'n':
				return "sde" + File.separator + "sdenb69";

			// Any code not listed above gets the same sdenb4 folder as code 'b'.
			default:
				return "sde" + File.separator + "sdenb4";
		}
	}

	@Override
	public String getInstalledFileName()
	{
		return "bin" + File.separator + "sde" + File.separator + "vpproductmd5.xml";
	}

	@Override
	public String[] getConfigDirs()
	{
		return new String[] { "bin" + File.separator + "sde" };
	}

	@Override
	public String[] getDataDirs()
	{
		return new String[] { "bin" + File.separator + "sde" };
	}

	@Override
	public void onInstall()
	{
		final String installPath = getInstallRecord().getLocation();
		// Clears the caches at the IDE location before the superclass install logic runs.
		NetBeansLocator.clearCaches(installPath);

		super.onInstall();
	}

	@Override
	public Class getProductClass()
	{
		return DBVANB.class;
	}
}
