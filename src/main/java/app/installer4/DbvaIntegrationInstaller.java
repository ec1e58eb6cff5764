/*
 * Offers integrations of one shared standalone descriptor into three IDEs. Each one gets its own
 * step page. Installation and cleanup follow the same complete-record rule as the other
 * installers.
 */
package app.installer4;

import app.selvebex.StandaloneDbvaDescriptor;
import app.install3.InstallRecord;
import app.integration2.EclipseIntegration;
import app.integration2.IntelliJIntegration;
import app.integration2.NetBeansIntegration;
import app.navigation.ProductInstaller;
import app.product2.Product;
import app.setup.EclipsePageFactory;
import app.setup.GenericPageFactory;
import app.setup.NetBeansConfigStepFactory;

public class DbvaIntegrationInstaller extends Installer
{
	public DbvaIntegrationInstaller()
	{
		super("DB-VA Integration", "icon/TitleImage.png");
		init();
	}

	@Override
	protected final void setup()
	{
		//Attaches product editions
		final StandaloneDbvaDescriptor dbvaDescriptor = new StandaloneDbvaDescriptor();

		final EclipseIntegration dbvaEclipse = new EclipseIntegration();
		// One descriptor instance is shared as the theme of all three integrations.
		attachProduct(dbvaEclipse, dbvaDescriptor);
		registerPanel(dbvaEclipse, new EclipsePageFactory());

		final NetBeansIntegration dbvaNetbeans = new NetBeansIntegration();
		attachProduct(dbvaNetbeans, dbvaDescriptor);
		registerPanel(dbvaNetbeans, new NetBeansConfigStepFactory());

		final IntelliJIntegration dbvaIntelliJ = new IntelliJIntegration();
		attachProduct(dbvaIntelliJ, dbvaDescriptor);
		registerPanel(dbvaIntelliJ, new GenericPageFactory());
	}

	@Override
	protected void installProduct(Product product)
	{
		// An incomplete record is skipped silently; nothing is logged.
		if (product.getInstallRecord().isComplete())
			ProductInstaller.install(product);
	}

	@Override
	protected void uninstallProduct(Product product)
	{
		final InstallRecord record = product.getInstallRecord();
		// This is called at JVM exit. It removes files unless execute ran and the record is
		// complete.
		if (!isExecuting() || !record.isComplete())
			ProductInstaller.clearInstalledFiles(product);
	}

}
