/*
 * Describes the integration variant for an IDE found through VisualStudioLocator, whose install
 * state is watched by a listener registered in the constructor. Availability needs Windows, a
 * supported IDE version and an install record with no product yet, and the subtitle explains which
 * condition blocks it. Installing pauses the installer mode and hands work to a setup runner,
 * while uninstalling runs the locator's uninstaller before the inherited steps.
 */
package app.selvebex;

import com.vp.platform.installer.uninstall.DBVAVS;

import java.io.File;

import app.util.ResourceLoader;
import app.util.Log;
import app.product.InstallerHook;
import app.install2.InstallationStore;
import app.install2.InstalledProduct;
import app.ide.VisualStudioLocator;
import app.integration.InstallationListener;
import app.integration.VisualStudioSetupRunner;
import app.installer3.InstallationServices;
import app.util.SystemUtil;

public class VisualStudioDbvaProduct extends DbvaProduct {
	public VisualStudioDbvaProduct() {
		super(
			"dbvavs", 
			"DBVA-VS", "DBVA-VS",
			ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVAVS.png"), 
			VisualStudioLocator.getInstance());

		InstallationListener listener = new InstallationListener(this, (VisualStudioLocator)getLicenseInfo());
		// From construction on, the listener receives every state change of this product's install
		// record.
		getInstallRecord().addStateListener(listener);
	}
	
	public boolean isLicenseRequired() {
		VisualStudioLocator visualStudio = (VisualStudioLocator) getLicenseInfo();
		// True when any one of the five newer IDE versions the locator checks is present.
		return visualStudio.isVs2013Installed() || visualStudio.isVs2015Installed() || visualStudio.isVs2017Installed() ||
		       visualStudio.isVs2019Installed() ||
		       visualStudio.isVs2022Installed();
	}

	@Override
	public boolean isLicensed() {
		return SystemUtil.isWindows();
	}
	
	@Override
	public boolean isInstallable() {
		return isLicenseRequired() && getInstallRecord().getProduct() == null;
	}
	
	@Override
	public String getSubtitle() {
		if(!isLicenseRequired())
			return "DBVA-VS requires Visual Studio";
		
		if(!getInstallRecord().hasProduct())
			return "DBVA-VS can only be installed by the user with Computer administrator account";
		
		// Reached only when the record has a product that is not at its location; the message then
		// points at one of five older IDE paths the locator reports.
		if(!getInstallRecord().isProductAtLocation()) {
			VisualStudioLocator visualStudio = (VisualStudioLocator) getLicenseInfo();
			
			String path2003 = visualStudio.getVs2003Path();
			String path2005 = visualStudio.getVs2005Path();
			String path2008 = visualStudio.getVs2008Path();
			String path2010 = visualStudio.getVs2010Path();
			String path2012 = visualStudio.getVs2012Path();
			String path = null;
			String label = null;
						
			StringBuffer message = new StringBuffer();
			// When all five paths exist the first is used with a generic label; otherwise the
			// first non-null path in this order picks a specific label, and with none the message
			// stays empty and an empty string is returned.
			if(path2003 != null && path2005 != null && path2008 != null && path2010 != null && path2012 != null) {
				path = path2003;  
				label = "Visual Studio";
			}
			else if(path2003 != null) {
				path = path2003;
				label = "Visual Studio .NET 2003";
			}
			else if(path2005 != null) {
				path = path2005;
				label = "Visual Studio 2005";
			}
			else if(path2008 != null) {
				path = path2008;
				label = "Visual Studio 2008";
			}
			else if(path2010 != null) {
				path = path2010;
				label = "Visual Studio 2010";
			}
			else if(path2012 != null) {
				path = path2012;
				label = "Visual Studio 2012";
			}
			
			if(path != null) {
				try {
					// A path that cannot be canonicalised is kept as reported.
					path = new File(path).getCanonicalPath(); // remove ..\ in path
				} catch (Exception e) {
				}
				message.append(label); 
				message.append(" has been installed the ");
				
				try {
					// The first suite's name is quoted into the message; if reading fails or
					// yields no entries the error is logged and only the quoted path follows, e.g.
					// label + ' has been installed the "C:\x"'.
					InstalledProduct[] products = InstallationStore.readProductSuites(new File(path));
					message.append("\"");
					message.append(products[0].getName());
					message.append("\" in ");
				} 
				catch (Exception e) {
					Log.error(e);
				}
				message.append("\"");
				message.append(path);
				message.append("\"");
			}
			
			return message.toString();
		}
		
		return null;
	}

	@Override
	public boolean isLegacy() {
		if(getInstallRecord().hasProduct() && getInstallRecord().isProductAtLocation())
			return false;
		
		return true;
	}

	public String getPrefix() {
		String ret = null;
		// Codes 'a' to 'j' each map to their own prefix; code 'a' and any unmatched code share the
		// plain sdevs prefix.
		int versionCode = ((VisualStudioLocator)getLicenseInfo()).detectVersionCode(getInstallRecord().getLocation());
		switch(versionCode) {
			case 'a': ret = "sde" + File.separator + "sdevs"; break;
			case 'b': ret = "sde" + File.separator + "sdevs2005"; break;
			case 'c': ret = "sde" + File.separator + "sdevs2008"; break;
			case 'd': ret = "sde" + File.separator + "sdevs2010"; break;
			case 'e': ret = "sde" + File.separator + "sdevs2012"; break;  // this is VS2012
			case 'f': ret = "sde" + File.separator + "sdevs2013"; break;  // this is VS2013
			case 'g': ret = "sde" + File.separator + "sdevs2015"; break;  // this is VS2015
			case 'h': ret = "sde" + File.separator + "sdevs2017"; break; 
			case 'i': ret = "sde" + File.separator + "sdevs2019"; break; 
			case 'j': ret = "sde" + File.separator + "sdevs2022"; break; 
			default:  ret = "sde" + File.separator + "sdevs";
		}
		return ret;
	}

	public String getInstalledFileName() {
		return "dbva" + File.separator + "vpproductmd5.xml";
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
		return null;
	}
	
	@Override
	public void onInstall() {
		Log.info(">>>> Install DBVA-VS: " + getInstallRecord().hasProduct() + ", " + getInstallRecord().isProductAtLocation());
		// The mode is paused before the runner starts; on the inline path it is resumed here once
		// the runner returns.
		InstallationServices.getInstance().getInstallerMode().pause();
		
		Runnable runnable = new VisualStudioSetupRunner(this);
		// While the installer is executing, the runner goes to a new thread and nothing here
		// resumes the mode; super.onInstall then runs at once, possibly before the runner
		// finishes.
		if(InstallationServices.getInstance().getInstallerMode().isExecuting())
			(new Thread(runnable)).start();
		else {
			runnable.run();
			InstallationServices.getInstance().getInstallerMode().resume();
		}
		
		super.onInstall();
	}
	
	@Override
	public void onUninstall() {
		((VisualStudioLocator) getLicenseInfo()).runUninstaller(getInstallRecord().getLocation());
		
		super.onUninstall();
	}
	
	public InstallerHook getInstallerInfo() {
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName() {
		return "launcher" + File.separator + "run_sdevs";
	}

	public Class getProductClass() {
		return DBVAVS.class;
	}
}
