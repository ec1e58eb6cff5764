/*
 * Product page that differs from AbstractProductPage only in its chooser: an AppBundlePathInput
 * started at the license info's found install path. Its constructor is protected, so
 * GenericPageFactory in this package builds it.
 */
package app.setup;

import app.install3.InstallRecord;
import p.pathpicker.AppBundlePathInput;
import p.pathpicker.PathInput;
import app.product2.ProductDescriptor;

public class GenericPage extends AbstractProductPage {
    protected GenericPage(InstallRecord pageContext) {
        super(pageContext);
    }

    @Override
    protected PathInput createPathChooser(ProductDescriptor product) {
        return new AppBundlePathInput(
                product.getLicenseKey(), product.getLicenseInfo().findInstallPath(), product.getLicenseInfo());
    }
}
