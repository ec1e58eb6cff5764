/*
 * Installs one Workflowmatic product. setup attaches it with its theme and an icon step, then
 * marks it enabled and visible. The Installer base calls installProduct during execute and
 * uninstallProduct from its shutdown hook. installProduct fills in a missing location from the
 * shared install directory and hands the product to ProductInstaller. On non-Windows systems it
 * then makes the bundled shell scripts user-executable. uninstallProduct clears the product's
 * files when the install never ran or its record is incomplete.
 */
package app.installer4;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.navigation.ProductInstaller;
import app.product2.Product;
import app.setup.IconStepProvider;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;
import app.quatevio.WorkflowmaticProduct;
import app.quatevio.WorkflowmaticTheme;

public class BpvaWorkflowmaticInstaller extends Installer
{
	public BpvaWorkflowmaticInstaller()
	{
		super("BP-VA for Workflowmatic Installation", "icon/VPLogo.png", "icon/BPVAWFMSuite_frame.png");
		// The base constructor does not call setup, so init must run here for the product and
		// panel to exist before the constructor returns.
		init();
	}

	@Override
	protected final void setup()
	{
		//Attaches product editions
		final WorkflowmaticTheme theme = new WorkflowmaticTheme();
		final Product lordara = new WorkflowmaticProduct();
		attachProduct(lordara, theme);
		registerPanel(lordara, new IconStepProvider(ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVAWFMTitle.png")));
		// Enabling the record here means getEnabledProducts always reports this product, without
		// any user choice.
		lordara.getInstallRecord().setEnabled(true);
		lordara.getInstallRecord().setVisible(true);
	}

	@Override
	protected void installProduct(Product product)
	{
		final InstallRecord record = product.getInstallRecord();
		if (record.isComplete())
		{
			// A complete record with no location falls back to the install directory, so
			// ProductInstaller always receives a path.
			if (product instanceof WorkflowmaticProduct && record.getLocation() == null)
				record.setLocation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());

			ProductInstaller.install(product);
		}

		try
		{
			//Setting executable permissions for the script files on non-Windows systems
			if (!SystemUtil.isWindows())
			{
				// Scripts are tried whether or not the record was complete, because this block
				// sits outside the isComplete check.
				final Collection<String> scriptNames = new ArrayList<String>();
				scriptNames.add("ExportDiagramImage.sh");
				scriptNames.add("ExportXMI.sh");
				scriptNames.add("ExportXML.sh");
				scriptNames.add("GenerateORM.sh");
				scriptNames.add("ExportReportDiagram.sh");
				scriptNames.add("ImportXMI.sh");
				scriptNames.add("ImportXML.sh");
				scriptNames.add("InstantGenerator.sh");
				scriptNames.add("InstantReverse.sh");
				scriptNames.add("JavaCodeSync.sh");
				scriptNames.add("ProjectPublisher.sh");
				scriptNames.add("UpdateTeamworkProject.sh");
				scriptNames.add("Plugin.sh");
				scriptNames.add("ExportExcel.sh");
				scriptNames.add("ImportExcel.sh");
				scriptNames.add("ProjectAnonymousTool.sh");
				scriptNames.add("ProjectStatistic.sh");
				scriptNames.add("ProjectValidator.sh");
				scriptNames.add("ConvertProjectToLatestVersion.sh");

				final String[] scripts = new String[scriptNames.size()];
				scriptNames.toArray(scripts);

				File installDir = InstallationServices.getInstance().getInstallDirectory();
				File scriptDir = new File(installDir, "scripts");

				Runtime runtime = Runtime.getRuntime();
				// The same array is reused for every script; only the third slot changes per call.
				String[] commands = new String[]{"chmod", "u+x", ""};
				for (int i = 0; i < scripts.length; i++)
				{
					File scriptFile = new File(scriptDir, scripts[i]);
					// Names not present under scripts are skipped, so a partial install raises no
					// error here.
					if (scriptFile.exists())
					{
						commands[2] = scriptFile.getAbsolutePath();
						// exec starts chmod without waiting for it. Any exception ends the loop
						// and is logged, so the later scripts keep their old mode.
						runtime.exec(commands);
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.logException(e);
		}
	}

	@Override
	protected void uninstallProduct(Product product)
	{
		final InstallRecord record = product.getInstallRecord();
		// This runs from the shutdown hook. Files are kept only when execute has started and the
		// record is complete.
		if (!isExecuting() || !record.isComplete())
			ProductInstaller.clearInstalledFiles(product);
	}

	@Override
	public String getDescription()
	{
		return null;
	}
}
