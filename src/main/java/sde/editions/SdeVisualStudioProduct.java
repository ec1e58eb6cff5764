/*
 * Describes the plugin edition whose availability depends on which IDE versions
 * VisualStudioLocator finds and on running under Windows. The constructor hooks an
 * InstallationListener onto the install record, so record state changes reach this product and the
 * locator. The subtitle explains, in order, why installation is blocked: no supported IDE version,
 * no product in the record, or an existing install found elsewhere. Installing pauses the
 * installer mode and runs VisualStudioSetupRunner, on a new thread while the installer is
 * executing and inline otherwise. Uninstalling runs the locator's uninstaller for the recorded
 * location first.
 */
package sde.editions;

import com.vp.platform.installer.uninstall.SDEVS;

import java.io.File;

import app.product.InstallerHook;
import app.product2.ProductEditions;
import app.install2.InstallationStore;
import app.install2.InstalledProduct;
import app.installer3.InstallationServices;
import app.integration.InstallationListener;
import app.integration.VisualStudioSetupRunner;
import app.ide.VisualStudioLocator;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;

public class SdeVisualStudioProduct extends SdeProduct
{
	public SdeVisualStudioProduct()
	{
		super("sdevs", "SDE-VS", "18.1", "SDE-VS", ResourceLoader
				.getSharedInstance().loadCachedResourceIcon(
						"icon/SDEVS.png"), ProductEditions.ALL_EDITIONS,
				"https://www.visual-paradigm.com/product/sde/vs/editions/",
				VisualStudioLocator.getInstance());

		// Both product and locator go to the listener; getLicenseInfo is read right after super,
		// so it must already return the locator here.
		InstallationListener listener = new InstallationListener(this,
				(VisualStudioLocator) getLicenseInfo());
		getInstallRecord().addStateListener(listener);
	}

	public boolean isLicenseRequired()
	{
		VisualStudioLocator locator = (VisualStudioLocator) getLicenseInfo();
		// Only the five versions checked here count; the older versions read in getSubtitle do not
		// make a license required.
		return locator.isVs2013Installed() || locator.isVs2015Installed()
				|| locator.isVs2017Installed() || locator.isVs2019Installed()
				|| locator.isVs2022Installed();
	}

	@Override
	public boolean isLicensed()
	{
		// Licensed only on Windows, whichever IDE versions are present.
		return SystemUtil.isWindows();
	}

	@Override
	public boolean isInstallable()
	{
		// Also requires that the install record holds no product yet, so an existing install
		// blocks a second one.
		return isLicenseRequired() && getInstallRecord().getProduct() == null;
	}

	@Override
	public String getSubtitle()
	{
		// The checks run in order, and the first failing one sets the subtitle.
		if (!isLicenseRequired())
			return "SDE-VS requires Visual Studio";

		// Check for admin
		if (!getInstallRecord().hasProduct())
			return "SDE-VS can only be installed by the user with Computer administrator account";

		// When a product is recorded but not at this location, the message names the first older
		// version found in the fixed order below.
		if (!getInstallRecord().isProductAtLocation())
		{
			VisualStudioLocator locator = (VisualStudioLocator) getLicenseInfo();
			String vs2003 = locator.getVs2003Path();
			String vs2005 = locator.getVs2005Path();
			String vs2008 = locator.getVs2008Path();
			String vs2010 = locator.getVs2010Path();
			String vs2012 = locator.getVs2012Path();
			String path = null;
			String version = null;
			StringBuffer msg = new StringBuffer();
			// When all five older versions are present, the generic name is used with the first
			// one's path.
			if (vs2003 != null && vs2005 != null && vs2008 != null
					&& vs2010 != null && vs2012 != null)
			{
				path = vs2003;
				version = "Visual Studio";
			}
			else if (vs2003 != null)
			{
				path = vs2003;
				version = "Visual Studio .NET 2003";
			}
			else if (vs2005 != null)
			{
				path = vs2005;
				version = "Visual Studio 2005";
			}
			else if (vs2008 != null)
			{
				path = vs2008;
				version = "Visual Studio 2008";
			}
			else if (vs2010 != null)
			{
				path = vs2010;
				version = "Visual Studio 2010";
			}
			else if (vs2012 != null)
			{
				path = vs2012;
				version = "Visual Studio 2012";
			}

			if (path != null)
			{
				// Get full path
				try
				{
					// A failure to canonicalise leaves the raw path in place.
					path = new File(path).getCanonicalPath();
				}
				catch (Exception e)
				{
				}

				msg.append(version);
				msg.append(" has been installed the ");
				try
				{
					// Any exception while reading the suites is logged, and the message continues
					// with the path.
					InstalledProduct[] suites = InstallationStore
							.readProductSuites(new File(path));
					msg.append("\"");
					msg.append(suites[0].getName());
					msg.append("\" in ");
				}
				catch (Exception e)
				{
					Log.print(e);
				}
				msg.append("\"");
				msg.append(path);
				msg.append("\"");
			}
			// Returns an empty string when none of the older paths is set.
			return msg.toString();
		}

		// No subtitle when the product is recorded at this location.
		return null;
	}

	@Override
	public boolean isLegacy()
	{
		// Not legacy only when the record holds a product at its own location.
		if (getInstallRecord().hasProduct() && getInstallRecord().isProductAtLocation())
			return false;
		else
			return true;
	}

	public String getPrefix()
	{
		VisualStudioLocator locator = (VisualStudioLocator) getLicenseInfo();
		// The version letter comes from the locator for the recorded location; 'a' and unknown
		// codes share the base folder.
		switch (locator.detectVersionCode(getInstallRecord().getLocation()))
		{
			case 'a':
				return "sde" + File.separator + "sdevs";
			case 'b':
				return "sde" + File.separator + "sdevs2005";
			case 'c':
				return "sde" + File.separator + "sdevs2008";
			case 'd':
				return "sde" + File.separator + "sdevs2010";
			case 'e':
				return "sde" + File.separator + "sdevs2012";
			case 'f':
				return "sde" + File.separator + "sdevs2013";
			case 'g':
				return "sde" + File.separator + "sdevs2015";
			case 'h':
				return "sde" + File.separator + "sdevs2017";
			case 'i':
				return "sde" + File.separator + "sdevs2019";
			case 'j':
				return "sde" + File.separator + "sdevs2022";
			default:
				return "sde" + File.separator + "sdevs";
		}
	}

	public String getInstalledFileName()
	{
		return "sde" + File.separator + "vpproductmd5.xml";
	}

	public String[] getConfigDirs()
	{
		return new String[]
		{ "sde" };
	}

	public String[] getDataDirs()
	{
		return new String[]
		{ "sde" };
	}

	@Override
	protected String getShortcutBase()
	{
		return null;
	}

	@Override
	public void onInstall()
	{
		Log.print(">>>> Install SDE-VS: " + getInstallRecord().hasProduct() + ", "
				+ getInstallRecord().isProductAtLocation());
		// The installer is paused before setup starts; in the inline case it resumes only after
		// the runner returns.
		InstallationServices.getInstance().getInstallerMode().pause();

		Runnable runner = new VisualStudioSetupRunner(this);
		// While the installer is executing, setup runs on a new thread, and this method does not
		// resume the installer itself.
		if (InstallationServices.getInstance().getInstallerMode().isExecuting())
			new Thread(runner).start();
		else
		{
			runner.run();
			InstallationServices.getInstance().getInstallerMode().resume();
		}

		// The base install step runs without waiting for the background setup thread.
		super.onInstall();
	}

	@Override
	public void onUninstall()
	{
		VisualStudioLocator locator = (VisualStudioLocator) getLicenseInfo();
		// The IDE-side uninstaller runs before the base uninstall step.
		locator.runUninstaller(getInstallRecord().getLocation());

		super.onUninstall();
	}

	public InstallerHook getInstallerInfo()
	{
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName()
	{
		return "launcher" + File.separator + "run_sdevs";
	}

	public Class getProductClass()
	{
		return SDEVS.class;
	}
}
