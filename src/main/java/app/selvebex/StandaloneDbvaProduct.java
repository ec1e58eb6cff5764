/*
 * Describes the standalone product, which extends ProductBase directly rather than the integration
 * base, so it defines its own full-name format, launcher entry and install paths. Editions are
 * read through a legacy edition handler, licensing is always required, and on macOS installation
 * patches the app bundle's Info.plist before the inherited install steps run.
 */
package app.selvebex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.util.ResourceLoader;
import app.util.Log;
import app.product.InstallerHook;
import app.shortcut.ShortcutInfo;
import app.edition2.LegacyEditionHandler;
import app.product2.ProductBase;
import p.macbundle.VpProduct;
import app.util.SystemUtil;
import app.installer3.InstallationServices;

public class StandaloneDbvaProduct extends ProductBase {
	public StandaloneDbvaProduct() {
		super(
			"dbva", 
			"DB-VA", 
			"18.1",
			"DB-VA", "DB Visual ARCHITECT",
			ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVA32.png"), 
			null, null,
			new LegacyEditionHandler(false, "DB-VAproduct", "DB-VAedition", "product", "edition"));
	}
	
	public boolean isLicenseRequired() {
		return true;
	}
	
	public boolean isEditable() {
		// Editing is off only when the install directory equals "Viewer"; any other value,
		// including null, leaves it editable.
		return !"Viewer".equals(getInstallRecord().getInstallDirectory());
	}

	public String getFileExtension() {
		return ".zvpl";
	}
	
	@Override
	protected String formatFullName(String name, String edition) {
		return name + " " + edition;
	}

	public String getInstalledFileName() {
		return "bin" + File.separator + "dbva" + File.separator + "dbvainstalled.xml";
	}
	
	public String[] getConfigDirs() {
		return new String[] {
			"resources",
			"bin",
		};
	}
	
	public String[] getDataDirs() {
		return new String[] {
			"resources" + File.separator + "dbva",
			"bin" + File.separator + "dbva",
		};
	}
	
	public ShortcutInfo[] getLauncherEntries() {
		Collection collection = new ArrayList();
		// Name and desktop file both come from the version, e.g. version v gives
		// "DB_Visual_ARCHITECT_v" and "DB_Visual_ARCHITECT_v.desktop".
		collection.add(new ShortcutInfo(getId(), "DB_Visual_ARCHITECT_" + getVersion(), "DB_Visual_ARCHITECT_" + getVersion() + ".desktop"));
		
		ShortcutInfo[] shortcuts = new ShortcutInfo[collection.size()];
		collection.toArray(shortcuts);
		
		return shortcuts;
	}

	public InstallerHook getInstallerInfo() {
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName() {
		return launcherDir + "run_dbva";
	}
	
	@Override
	public void onInstall() {
		if(SystemUtil.isMacOsX()) {
			try {
				// The bundle is the install name with spaces replaced by underscores plus ".app";
				// a failure is only logged, so the inherited install still runs.
				VpProduct.patchInfoPlist(new File(InstallationServices.getInstance().getInstallDirectory(), getInstallName().replaceAll(" ", "_") + ".app"), "DB-VA");
			} 
			catch (Exception e){
				Log.error(e);
			}  
		}
		
		super.onInstall();
	}
}
