/*
 * Server configuration subclass overriding product uninstall with an empty body.
 */
package app.installer4;

import app.product2.Product;

public class TeamworkServerConfigVariant extends TeamworkServerConfig {
    @Override
    protected void uninstallProduct(Product product) {
    }
}
