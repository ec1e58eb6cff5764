/*
 * Integration variant for an IDE that always needs a license and keeps its sde files under bin. On
 * install it places orm.jar, taken from the installer's own install directory, into the plugin lib
 * folder under the install location, and on close it deletes that jar from the same folder, each
 * time before handing the event to the superclass.
 */
package app.selvebex;

import com.vp.platform.installer.uninstall.DBVAIJ;

import java.io.File;

import app.util.ResourceLoader;
import app.product.InstallerHook;
import app.ide.IntelliJProduct;
import app.installer3.InstallationServices;

public class IntelliJDbvaProduct extends DbvaProduct {
	public IntelliJDbvaProduct() {
		super(
			"dbvaij", 
			"DBVA-IJ", "DBVA-IJ",
			ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVAIJ.png"), 
			new IntelliJProduct());
	}
	
	public boolean isLicenseRequired() {
		return true;
	}
	
	public String getPrefix() {
		return "sde" + File.separator + "sdeij";	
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
	public void onInstall() {
		// Install orm.jar
		String installPath = getInstallRecord().getLocation();
		// Built exactly as in onClose; both paths must stay the same so that the jar removed on
		// close is the one copied here.
		String libDir = installPath + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
		// The source is the installer's install directory, not the IDE location; the target is the
		// plugin lib folder computed above.
		IntelliJProduct.installOrmJar(InstallationServices.getInstance().getInstallDirectory(), libDir);
		
		super.onInstall();
	}

	@Override
	public void onClose() {
		String installPath = getInstallRecord().getLocation();
		String libDir = installPath + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
		InstallationServices.getInstance().delete(new File(libDir, "orm.jar"));

		super.onClose();
	}

	@Override
	protected String getDesktopFileBase() {
		return "DB_Visual_ARCHITECT_for_IntelliJ_" + getVersion();
	}
	
	public InstallerHook getInstallerInfo() {
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName() {
		return "launcher" + File.separator + "run_sdeij";
	}

	public Class getProductClass() {
		return DBVAIJ.class;
	}
}
