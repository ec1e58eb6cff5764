/*
 * Integration variant for an IDE whose version is read from the install location to choose an sde
 * sub-prefix; licensing is always required, and config, data and installed-file paths sit under
 * bin/sde. Installing first clears the IDE caches at the install location and only then runs the
 * inherited install steps.
 */
package app.selvebex;

import com.vp.platform.installer.uninstall.DBVANB;

import java.io.File;

import app.util.ResourceLoader;
import app.product.InstallerHook;
import app.ide.NetBeansLocator;

public class NetBeansDbvaProduct extends DbvaProduct {
	public NetBeansDbvaProduct() {
		super(
			"dbvanb", 
			"DBVA-NB",
			"DBVA-NB",
			ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVANB.png"), 
			new NetBeansLocator());
	}
	
	public boolean isLicenseRequired() {
		return true;
	}

	public String getPrefix() {
		String ret = null;
		// With no recorded location the file lookup is skipped and UNKNOWN_CODE is switched on
		// instead, which reaches the default branch unless it equals one of the listed codes.
		int versionCode = getInstallRecord().getLocation() == null ? NetBeansLocator.UNKNOWN_CODE : NetBeansLocator.detectVersionCode(new File(getInstallRecord().getLocation()));
		switch(versionCode) {
			case 'a': ret = "sde" + File.separator + "sdenb36"; break;
			case 'b': ret = "sde" + File.separator + "sdenb4"; break;
			case 'c': ret = "sde" + File.separator + "sdenb41"; break;
			case 'd': ret = "sde" + File.separator + "sdenb50"; break;
			case 'e': ret = "sde" + File.separator + "sdenb55"; break;
			case 'f': ret = "sde" + File.separator + "sdenb60"; break;
			case 'g': ret = "sde" + File.separator + "sdenb61"; break;
			case 'h': ret = "sde" + File.separator + "sdenb65"; break;
			case 'i': ret = "sde" + File.separator + "sdenb67"; break;
			case 'j': ret = "sde" + File.separator + "sdenb68"; break;
			case 'k': ret = "sde" + File.separator + "sdenb69"; break;
			// Codes 'k' and 'n' share the same prefix.
			case 'n': ret = "sde" + File.separator + "sdenb69"; break;
			// Any unmatched code gets the sdenb4 prefix, the same result as code 'b'.
			default:  ret = "sde" + File.separator + "sdenb4"; break;
		}
		return ret;
	}

	public String getInstalledFileName() {
		return "bin" + File.separator + "sde" + File.separator + "vpproductmd5.xml";
	}
	
	public String[] getConfigDirs() {
		return new String[] {
			"bin" + File.separator + "sde",
		};
	}
	
	public String[] getDataDirs() {
		return new String[] {
			"bin" + File.separator + "sde",
		};
	}
	
	@Override
	protected String getDesktopFileBase() {
		return "DB_Visual_ARCHITECT_for_NetBeans_" + getVersion();
	}
	
	public InstallerHook getInstallerInfo() {
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName() {
		return "launcher" + File.separator + "run_sdenb";
	}
	
	@Override
	public void onInstall() {
		// Caches are cleared before the inherited install steps run.
		NetBeansLocator.clearCaches(getInstallRecord().getLocation());
		
		super.onInstall();
	}
	
	public Class getProductClass() {
		return DBVANB.class;
	}
}
