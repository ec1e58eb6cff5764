/*
 * Describes the plugin edition built on EclipseProduct, telling the installer whether it can be
 * offered, how it is labelled and where its files go. Whether it can be installed rests on one
 * feature flag. When the flag is off, the edition is still reported as licensed but not
 * installable, and on Mac OS X it is shown as legacy with an explanatory subtitle. The install
 * prefix depends on the layout detected at the recorded install location.
 */
package sde.editions;

import com.vp.platform.installer.uninstall.SDEEC;

import java.io.File;

import app.feature.FeatureFlags;
import app.ide.EclipseProduct;
import app.links.LinkSpec;
import app.product.InstallerHook;
import app.product2.ProductEditions;
import app.util.ResourceLoader;
import app.util.SystemUtil;

public class SdeEnterpriseProduct extends SdeProduct
{
	public SdeEnterpriseProduct()
	{
		super("sdeec", "SDE-EC", "18.1", "SDE-EC", ResourceLoader
				.getSharedInstance().loadCachedResourceIcon(
						"icon/SDEEC.jpg"), ProductEditions.ALL_EDITIONS,
				"https://www.visual-paradigm.com/product/sde/ec/editions/",
				new EclipseProduct());
	}

	/**
	 * Reads the global feature flag on each call, so installability, subtitle and legacy state all
	 * follow it.
	 */
	public boolean isLicenseRequired()
	{
		return FeatureFlags.eclipseSupported;
	}

	@Override
	public boolean isLicensed()
	{
		return true;
	}

	@Override
	public boolean isInstallable()
	{
		// Installable exactly when the feature flag is on; isLicensed stays true either way.
		return isLicenseRequired();
	}

	@Override
	public String getSubtitle()
	{
		// The trailing "(more details)" text matches the label of the link returned by getPlugins.
		if (!isLicenseRequired() && SystemUtil.isMacOsX())
			return "SDE-EC is not supported in MacOSX (more details)";
		return super.getSubtitle();
	}

	@Override
	public LinkSpec[] getPlugins()
	{
		return new LinkSpec[]
		{ new LinkSpec(
				"https://www.visual-paradigm.com/support/articles/eclipse-in-mac.jsp",
				"(more details)") };
	}

	@Override
	public boolean isLegacy()
	{
		if (!isLicenseRequired() && SystemUtil.isMacOsX())
			return true;
		else
			return super.isLegacy();
	}

	public String getPrefix()
	{
		// The location may be null; the layout checks are then skipped and code 'a' is used.
		String path = getInstallRecord().getLocation();
		if (path != null)
		{
			// The cast assumes getLicenseInfo returns the EclipseProduct handed to the
			// constructor.
			EclipseProduct eclipse = (EclipseProduct) getLicenseInfo();
			if (eclipse.isWsappdevLayout(new File(path)))
				return "sde" + File.separator + "sdeecwsap";
		}
		char code = path != null ? EclipseProduct.detectLayout(new File(path)) : 'a';
		// Layout 'b' maps to its own folder; 'a' and any other code fall back to the plain prefix.
		switch (code)
		{
			case 'b':
				return "sde" + File.separator + "sdeecmyeclipse75";
			case 'a':
			default:
				return "sde" + File.separator + "sdeec";
		}
	}

	public String getInstalledFileName()
	{
		return "sde" + File.separator + "vpproductmd5.xml";
	}

	public String[] getConfigDirs()
	{
		return new String[]
		{ "sde", };
	}

	public String[] getDataDirs()
	{
		return new String[]
		{ "sde", };
	}

	@Override
	protected String getShortcutBase()
	{
		return "SDE_for_Eclipse_" + getVersion();
	}

	public InstallerHook getInstallerInfo()
	{
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName()
	{
		return "launcher" + File.separator + "run_sdeec";
	}

	public Class getProductClass()
	{
		return SDEEC.class;
	}
}
