/*
 * Describes the plugin edition built on IntelliJProduct: it always requires a license, installs
 * under a fixed prefix, and keeps its config and data under bin/sde. Installing copies orm.jar
 * from the installer's directory into the plugin's lib folder under the recorded IDE location
 * before the base install runs. Closing deletes that copy again before the base close.
 */
package sde.editions;

import com.vp.platform.installer.uninstall.SDEIJ;

import java.io.File;

import app.ide.IntelliJProduct;
import app.installer3.InstallationServices;
import app.product.InstallerHook;
import app.product2.ProductEditions;
import app.util.ResourceLoader;

public class SdeIntelliJProduct extends SdeProduct
{
	public SdeIntelliJProduct()
	{
		super("sdeij", "SDE-IJ", "18.1", "SDE-IJ", ResourceLoader
				.getSharedInstance().loadCachedResourceIcon(
						"icon/SDEIJ.jpg"), ProductEditions.ALL_EDITIONS,
				"https://www.visual-paradigm.com/product/sde/ij/editions/",
				new IntelliJProduct());
	}

	public boolean isLicenseRequired()
	{
		return true;
	}

	public String getPrefix()
	{
		return "sde" + File.separator + "sdeij";
	}

	public String getInstalledFileName()
	{
		return "bin" + File.separator + "sde" + File.separator
				+ "vpproductmd5.xml";
	}

	public String[] getConfigDirs()
	{
		return new String[]
		{ "bin" + File.separator + "sde" };
	}

	public String[] getDataDirs()
	{
		return new String[]
		{ "bin" + File.separator + "sde" };
	}

	@Override
	public void onInstall()
	{
		String idePath = getInstallRecord().getLocation();
		// The lib path is derived from the recorded location, e.g. location /opt/ide gives
		// /opt/ide/plugins/sdeIJ/lib on a slash-separated system.
		String libPath = idePath + File.separator + "plugins" + File.separator
				+ "sdeIJ" + File.separator + "lib";
		IntelliJProduct.installOrmJar(InstallationServices.getInstance()
				.getInstallDirectory(), libPath);
		// The jar is placed before the base install step runs.
		super.onInstall();
	}

	@Override
	public void onClose()
	{
		String idePath = getInstallRecord().getLocation();
		String libPath = idePath + File.separator + "plugins" + File.separator
				+ "sdeIJ" + File.separator + "lib";
		// Removes only orm.jar from the same lib path computed in onInstall, so both methods must
		// build that path the same way.
		InstallationServices.getInstance()
				.delete(new File(libPath, "orm.jar"));
		super.onClose();
	}

	@Override
	protected String getShortcutBase()
	{
		return "SDE_for_IntelliJ_IDEA_" + getVersion();
	}

	public InstallerHook getInstallerInfo()
	{
		return null;
	}

	@Override
	@Deprecated
	public String getInstallName()
	{
		return "launcher" + File.separator + "run_sdeij";
	}

	public Class getProductClass()
	{
		return SDEIJ.class;
	}
}
