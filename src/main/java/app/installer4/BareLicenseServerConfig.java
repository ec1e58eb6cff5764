/*
 * License server configuration that overrides product uninstall to do nothing.
 */
package app.installer4;

import app.product2.Product;

public class BareLicenseServerConfig extends LicenseServerConfig {
    @Override
    protected void uninstallProduct(Product product) {
    }
}
