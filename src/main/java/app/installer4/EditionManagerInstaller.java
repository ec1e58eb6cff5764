/*
 * Manages editions of installed products rather than copying files. setup attaches a main product,
 * four enterprise IDE integrations and two themed products. Each integration's install record
 * carries nested feature products. During execute, processProducts walks every attached product.
 * installProduct syncs the edition of each piece already found at its location, then registers the
 * installation and shortcuts. uninstallProduct is empty, so the shutdown hook leaves existing
 * installs alone.
 */
package app.installer4;

import java.util.Iterator;

import app.lordara.LordaraProduct;
import app.lordara.LordaraTheme;
import app.selvebex.EclipseDbvaProduct;
import app.selvebex.IntelliJDbvaProduct;
import app.selvebex.NetBeansDbvaProduct;
import app.selvebex.VisualStudioDbvaProduct;
import app.install2.InstallationStore;
import app.install2.DormeVik;
import app.install2.Shortcuts;
import app.install3.InstallRecord;
import app.integration.EclipseIntegration;
import app.integration.IntelliJIntegration;
import app.integration.NetBeansIntegration;
import app.integration.VisualStudioIntegration;
import app.quatevio.QuatevioProduct;
import app.quatevio.QuatevioTheme;
import app.product2.Product;
import app.setup.ProductPageFactory;
import p.macbundle.IdeIntegrationProduct;
import p.macbundle.VpProduct;
import sde.editions.SdeEnterpriseProduct;
import sde.editions.SdeIntelliJProduct;
import sde.editions.SdeNetBeansProduct;
import sde.editions.SdeVisualStudioProduct;

public class EditionManagerInstaller extends Installer
{
	public EditionManagerInstaller()
	{
		super("Product Edition Manager", "icon/EditionManager_size48.png", "icon/EditionManager.png");
		init();
	}

	@Override
	protected final void setup()
	{
		//Attaches product editions
		final IdeIntegrationProduct ideIntegrationDescriptor = new IdeIntegrationProduct();
		final QuatevioTheme quatevioTheme = new QuatevioTheme();
		final LordaraTheme lordaraTheme = new LordaraTheme();

		// Every product here uses ProductPageFactory, and all integrations share one
		// IDE-integration descriptor as their theme.
		final VpProduct vpProduct = new VpProduct();
		attachProduct(vpProduct, ideIntegrationDescriptor);
		registerPanel(vpProduct, new ProductPageFactory());

		//Enterprise Integrations
		//Attaches Eclipse integration plugins
		final EclipseIntegration ecIntegration = new EclipseIntegration("Enterprise");
		attachProduct(ecIntegration, ideIntegrationDescriptor);
		registerPanel(ecIntegration, new ProductPageFactory());
		InstallRecord record = ecIntegration.getInstallRecord();
		record.addFeature(new SdeEnterpriseProduct());
		record.addFeature(new EclipseDbvaProduct());
		// The fully qualified name is needed because the imported EclipseIntegration comes from a
		// different package.
		record.addFeature(new app.integration2.EclipseIntegration());

		//Attaches Visual Studio integration plugins
		final VisualStudioIntegration vsIntegration = new VisualStudioIntegration("Enterprise");
		attachProduct(vsIntegration, ideIntegrationDescriptor);
		registerPanel(vsIntegration, new ProductPageFactory());
		// The local record variable is reused; each block rebinds it to the current integration's
		// record.
		record = vsIntegration.getInstallRecord();
		record.addFeature(new SdeVisualStudioProduct());
		record.addFeature(new VisualStudioDbvaProduct());


		//Attaches NetBeans integration plugins
		final NetBeansIntegration nbIntegration = new NetBeansIntegration("Enterprise");
		attachProduct(nbIntegration, ideIntegrationDescriptor);
		registerPanel(nbIntegration, new ProductPageFactory());
		record = nbIntegration.getInstallRecord();
		record.addFeature(new SdeNetBeansProduct());
		record.addFeature(new NetBeansDbvaProduct());
		record.addFeature(new app.integration2.NetBeansIntegration());

		//Attaches IntelliJ integration plugins
		final IntelliJIntegration ijIntegration = new IntelliJIntegration("Enterprise");
		attachProduct(ijIntegration, ideIntegrationDescriptor);
		registerPanel(ijIntegration, new ProductPageFactory());
		record = ijIntegration.getInstallRecord();
		record.addFeature(new SdeIntelliJProduct());
		record.addFeature(new IntelliJDbvaProduct());
		record.addFeature(new app.integration2.IntelliJIntegration());

		final QuatevioProduct quatevio = new QuatevioProduct();
		attachProduct(quatevio, quatevioTheme);
		registerPanel(quatevio, new ProductPageFactory());

		final LordaraProduct lordara = new LordaraProduct();
		attachProduct(lordara, lordaraTheme);
		registerPanel(lordara, new ProductPageFactory());
	}

	@Override
	protected void processProducts()
	{
		final Iterator<Product> products = productIterator();
		if (products != null)
			while (products.hasNext())
				installProduct(products.next());
	}

	@Override
	protected void installProduct(final Product product)
	{
		// A product is handled when either it or any feature sits at its location. An integration
		// with only a feature present still gets its features synced.
		if (product.getInstallRecord().isProductAtLocation() || product.getInstallRecord().anyFeatureAtLocation())
		{
			//Sync the edition of the product and its features
			if (product.getInstallRecord().isProductAtLocation())
				DormeVik.syncEdition(product);

			// Each feature is checked on its own, so only features actually present have their
			// edition synced.
			Iterator<Product> features = product.getInstallRecord().iterateFeatures();
			if (features != null)
				while (features.hasNext())
				{
					final Product feature = features.next();
					if (feature.getInstallRecord().isProductAtLocation())
						DormeVik.syncEdition(feature);
				}

			// Registration and shortcuts need the product itself at its location; features alone
			// do not register it.
			if (product.getInstallRecord().isProductAtLocation())
			{
				InstallationStore.registerInstallation(product);
				Shortcuts.installShortcuts(product);
			}
		}
	}

	/**
	 * Empty on purpose relative to the other installers: nothing is cleared at shutdown.
	 */
	@Override
	protected void uninstallProduct(final Product product)
	{
	}
}
