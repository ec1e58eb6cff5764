/*
 * Installer subclass whose empty uninstallProduct override clears no product files.
 */
package app.installer4;

import app.product2.Product;

public class VisualParadigmInstallerVariant extends VisualParadigmInstaller {
    @Override
    protected void uninstallProduct(Product product) {
    }
}
