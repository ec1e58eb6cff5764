/*
 * Describes the integration variant whose availability hangs on a feature flag. When the flag is
 * off the product is not installable, and on macOS it is also marked legacy and shows a subtitle
 * whose "(more details)" text matches the single link returned by getPlugins. The install prefix
 * is picked from the layout found at the install location, while config, data and installed-file
 * paths all sit under the sde directory.
 */
package app.selvebex;

import com.vp.platform.installer.uninstall.DBVAEC;

import java.io.File;

import app.util.ResourceLoader;
import app.product.InstallerHook;
import app.ide.EclipseProduct;
import app.feature.FeatureFlags;
import app.util.SystemUtil;
import app.links.LinkSpec;

public class EclipseDbvaProduct extends DbvaProduct {
	public EclipseDbvaProduct() {
		super(
			"dbvaec", 
			"DBVA-EC",
			"DBVA-EC",
			ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVAEC.png"), 
			new EclipseProduct());
	}
	
	public boolean isLicenseRequired() {
		return FeatureFlags.eclipseIntegrationEnabled;
	}
	
	@Override
	public boolean isLicensed() {
		// Always reports licensed; only isInstallable and the macOS checks react to the flag.
		return true;
	}

	@Override
	public boolean isInstallable() {
		return isLicenseRequired();
	}
	
	@Override
	public String getSubtitle() {
		if(!isLicenseRequired() && SystemUtil.isMacOsX())
			return "DBVA-EC is not supported in MacOSX (more details)";
		
		return super.getSubtitle();
	}
	
	@Override
	public LinkSpec[] getPlugins() {
		return new LinkSpec[]{new LinkSpec("http://www.vendor.example/support/articles/eclipse-in-mac.jsp", "(more details)")};
	}
	
	@Override
	public boolean isLegacy() {
		if(!isLicenseRequired() && SystemUtil.isMacOsX())
			return true;
		
		return super.isLegacy();
	}

	public String getPrefix() {
		String installPath = getInstallRecord().getLocation();
		// The special layout check runs only for a known location and takes precedence over the
		// layout code switch below; a null location returns the plain sdeec prefix.
		if(installPath != null && ((EclipseProduct)getLicenseInfo()).isWsappdevLayout(new File(installPath)))
			return "sde" + File.separator + "sdeecwsap";
		
		if(installPath == null)
			return "sde" + File.separator + "sdeec";
		
		switch(EclipseProduct.detectLayout(new File(installPath))) {
			// Layout code 'b' selects its own prefix; every other code shares the default sdeec
			// prefix.
			case 'b':
				return "sde" + File.separator + "sdeecmyeclipse75";
			default:
				return "sde" + File.separator + "sdeec";
		}
	}

	public String getInstalledFileName() {
		return "sde" + File.separator + "vpproductmd5.xml";
	}
	
	public String[] getConfigDirs() {
		return new String[] {
			"sde",
		};
	}
	
	public String[] getDataDirs() {
		return new String[] {
			"sde",
		};
	}
	
	@Override
	protected String getDesktopFileBase() {
		return "DB_Visual_ARCHITECT_for_Eclipse_" + getVersion();
	}
	
	public InstallerHook getInstallerInfo() {
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName() {
		return "launcher" + File.separator + "run_sdeec";
	}
	
	public Class getProductClass() {
		return DBVAEC.class;
	}
}
