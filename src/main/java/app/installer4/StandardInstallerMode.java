package app.installer4;

import app.navigation.ProductInstaller;
import app.product2.Product;

/**
 * The installer mode of the uninstallers: it attaches no products of its own.
 */
public class StandardInstallerMode extends Installer
{
	public StandardInstallerMode()
	{
		super("Uninstallation", "icon/VPLogo.png");
		init();
	}

	@Override
	protected final void setup()
	{
	}

	@Override
	protected void installProduct(Product product)
	{
		ProductInstaller.install(product);
	}

	@Override
	protected void uninstallProduct(Product product)
	{
		if (!isExecuting() || !product.getInstallRecord().isComplete())
			ProductInstaller.clearInstalledFiles(product);
	}
}
