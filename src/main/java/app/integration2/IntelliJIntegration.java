/*
 * Describes the IDE integration for IntelliJProduct installs. Its paths live under "bin/sde", and
 * the install and close hooks manage an orm.jar in the plugin's lib folder under the IDE location.
 */
package app.integration2;

import com.vp.platform.installer.uninstall.DBVAIJ;

import java.io.File;

import app.ide.IntelliJProduct;
import app.installer3.InstallationServices;
import app.util.ResourceLoader;

public class IntelliJIntegration extends BaseIntegration
{
	public IntelliJIntegration()
	{
		super("dbva_integration_ij", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/IntelliJ.png"), new IntelliJProduct());
	}

	@Override
	public boolean isLicenseRequired()
	{
		return true;
	}

	@Override
	public String getPrefix()
	{
		return "sde" + File.separator + "sdeij";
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
		// Built from the IDE location as <location>/plugins/sdeIJ/lib; onClose rebuilds the same
		// path, so it deletes the jar this step placed.
		final String sdeIJ_libPath = (installPath + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib");

		// The jar is taken from the installer's own install directory and placed before the
		// superclass install logic runs.
		IntelliJProduct.installOrmJar(InstallationServices.getInstance().getInstallDirectory(), sdeIJ_libPath);

		super.onInstall();
	}

	@Override
	public void onClose()
	{
		final String installPath = getInstallRecord().getLocation();
		final String sdeIJ_libPath = (installPath + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib");

		final InstallationServices installationServices = InstallationServices.getInstance();
		// Removes only orm.jar from that lib folder, before the superclass close logic runs; other
		// files in the folder stay.
		installationServices.delete(new File(sdeIJ_libPath, "orm.jar"));

		super.onClose();
	}

	@Override
	public Class getProductClass()
	{
		return DBVAIJ.class;
	}
}
