/*
 * Builds an installer whose setup attaches four IDE integrations, all given the same installation
 * directory, to one shared IdeIntegrationProduct and registers a page factory for each. A product
 * is installed only when its install record is complete, and uninstalling clears its files unless
 * the installer is executing with a complete record.
 */
package app.installer4;

import p.macbundle.IdeIntegrationProduct;
import app.product2.Product;
import app.integration.EclipseIntegration;
import app.integration.IntelliJIntegration;
import app.integration.NetBeansIntegration;
import app.integration.VisualStudioIntegration;
import app.setup.EclipsePageFactory;
import app.setup.GenericPageFactory;
import app.setup.NetBeansConfigStepFactory;
import app.setup.VisualStudioLayoutStepFactory;
import app.navigation.ProductInstaller;
import app.install3.InstallRecord;

public class IdeIntegrationInstaller extends Installer {
	/**
	 * Set before init() from the constructor argument, because setup() reads the directory from
	 * this field.
	 */
	private final String installDir2;

    public IdeIntegrationInstaller(String installDir) {
        super(("Example Studio IDE Integration"),
              "icon/VPUMLInstallerTopLeftImage40.png",
              "icon/VPUMLLogo48.png");
        this.installDir2 = installDir;
        init();
    }

    @Override
    protected final void setup() {
        final String installDir = this.installDir2;
        IdeIntegrationProduct integrationProduct = new IdeIntegrationProduct();

        // Every product shares the one integrationProduct instance; only the page factory differs,
        // and IntelliJ gets the generic one.
        Product eclipseProduct = new EclipseIntegration(installDir);
        attachProduct(eclipseProduct, integrationProduct);
        registerPanel(eclipseProduct, new EclipsePageFactory());
        Product vsProduct = new VisualStudioIntegration(installDir);
        attachProduct(vsProduct, integrationProduct);
        registerPanel(vsProduct, new VisualStudioLayoutStepFactory());

        Product netbeansProduct = new NetBeansIntegration(installDir);
        attachProduct(netbeansProduct, integrationProduct);
        registerPanel(netbeansProduct, new NetBeansConfigStepFactory());
        
        Product intellijProduct = new IntelliJIntegration(installDir);
        attachProduct(intellijProduct, integrationProduct);
        registerPanel(intellijProduct, new GenericPageFactory());
    }

    @Override
    protected void installProduct(Product product) {
        // A product whose record is not complete is skipped.
        if (product.getInstallRecord().isComplete()) {
            ProductInstaller.install(product);
        }
    }

    @Override
    protected void uninstallProduct(Product product) {
        InstallRecord record = product.getInstallRecord();
        // Files are kept only while an execution is running and the record is complete; an
        // incomplete record is always cleared, and outside execution every product is cleared.
        if (!isExecuting() || !record.isComplete()) {
            ProductInstaller.clearInstalledFiles(product);
        }
    }
}
