/*
 * Sets up an installer that attaches three products, each with a theme object and a page factory,
 * and gives only the first product four IDE integration features. The constructor passes a title
 * and two icon paths to the base class and then calls init. processProducts walks the installer's
 * product iterator. For each product whose install record reports it is at its location, it syncs
 * the edition, registers the installation and installs shortcuts. Uninstalling does nothing.
 */
package app.installer4;

import java.util.Iterator;

import app.lordara.LordaraProduct;
import app.lordara.LordaraTheme;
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
import p.macbundle.IdeIntegrationProduct;
import p.macbundle.VpProduct;
import app.product2.Product;
import app.product2.ProductTheme;
import app.setup.ProductPageFactory;

public class EditionManagerInstaller2 extends Installer {
    public EditionManagerInstaller2() {
        super("Product Edition Manager", "icon/EditionManager_size48.png", "icon/EditionManager" + ".png");
        this.init();
    }

    @Override
    protected final void setup() {
        // The first product is attached with this object in the theme slot. Unlike the other two
        // products, it also receives integration features.
        IdeIntegrationProduct ideProduct = new IdeIntegrationProduct();
        ProductTheme quatevioTheme = new QuatevioTheme();
        ProductTheme lordaraTheme = new LordaraTheme();
        Product product = new VpProduct();
        this.attachProduct(product, ideProduct);
        this.registerPanel(product, new ProductPageFactory());
        InstallRecord record = product.getInstallRecord();
        // Each integration feature is built from the edition that the product reports as selected
        // at this point in setup.
        record.addFeature(new EclipseIntegration(product.getSelectedEdition()));
        record.addFeature(new VisualStudioIntegration(product.getSelectedEdition()));
        record.addFeature(new NetBeansIntegration(product.getSelectedEdition()));
        record.addFeature(new IntelliJIntegration(product.getSelectedEdition()));
        Product quatevio = new QuatevioProduct();
        this.attachProduct(quatevio, quatevioTheme);
        this.registerPanel(quatevio, new ProductPageFactory());
        Product lordara = new LordaraProduct();
        this.attachProduct(lordara, lordaraTheme);
        this.registerPanel(lordara, new ProductPageFactory());
    }

    @Override
    protected void processProducts() {
        // productIterator may return null, in which case no product is installed.
        Iterator iterator = this.productIterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                // Each element is cast to Product, so a non-Product element would end the loop
                // with a ClassCastException.
                Product product = (Product) iterator.next();
                this.installProduct(product);
            }
        }
    }

    @Override
    protected void installProduct(Product product) {
        // Products whose record does not report them at the location are skipped silently. For the
        // others, the edition is synced before the installation is registered and the shortcuts
        // are created.
        if (product.getInstallRecord().isProductAtLocation()) {
            DormeVik.syncEdition(product);
            InstallationStore.registerInstallation(product);
            Shortcuts.installShortcuts(product);
        }
    }

    /**
     * Uninstalling leaves every product as it is.
     */
    @Override
    protected void uninstallProduct(Product product) {
    }
}
