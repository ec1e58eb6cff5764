/*
 * Describes the IDE integration for EclipseProduct installs. The plugin folder prefix depends on
 * the host OS and on the layout detected at the IDE location, while the installed-file, config and
 * data paths all stay under "sde".
 */
package app.integration2;

import com.vp.platform.installer.uninstall.DBVAEC;

import java.io.File;

import app.ide.EclipseProduct;
import app.util.ResourceLoader;
import app.util.SystemUtil;

public class EclipseIntegration extends BaseIntegration
{
	public EclipseIntegration()
	{
		super("dbva_integration_ec", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/Eclipse.png"), new EclipseProduct());
	}

	@Override
	public boolean isLicenseRequired()
	{
		return true;
	}

	@Override
	public String getPrefix()
	{
		if (SystemUtil.isMacOsX())
		{
			// With no IDE location the switch gets '\0' and falls to the default prefix; only
			// layout 'b' selects the variant folder.
			switch (getInstallRecord().getLocation() == null ? '\0' : EclipseProduct.detectLayout(new File(getInstallRecord().getLocation())))
			{
				case 'b':
					return "integration" + File.separator + "vpumlecmyeclipse75";

				default:
					return "integration" + File.separator + "vpumlec";
			}
		}
		else
		{
			final String installPath;
			// The assignment inside the condition keeps the location for the switch below. The
			// wsappdev layout check takes priority over that switch, and it needs a non-null
			// location and a getLicenseInfo() result castable to EclipseProduct.
			if ((installPath = getInstallRecord().getLocation()) != null && ((EclipseProduct) getLicenseInfo()).isWsappdevLayout(new File(installPath)))
				return "sde" + File.separator + "sdeecwsap";

			switch (installPath == null ? '\0' : EclipseProduct.detectLayout(new File(installPath)))
			{
				case 'b':
					return "sde" + File.separator + "sdeecmyeclipse75";

				default:
					return "sde" + File.separator + "sdeec";
			}
		}
	}

	@Override
	public String getInstalledFileName()
	{
		return "sde" + File.separator + "vpproductmd5.xml";
	}

	@Override
	public String[] getConfigDirs()
	{
		return new String[] { "sde" };
	}

	@Override
	public String[] getDataDirs()
	{
		return new String[] { "sde" };
	}

	@Override
	public Class getProductClass()
	{
		return DBVAEC.class;
	}
}
