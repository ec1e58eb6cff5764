/*
 * Extends the Product contract with license accessors, a prefix and a product class.
 */
package app.product2;

import app.ide.IdeProduct;

public interface ProductDescriptor extends Product {
    String getLicenseKey();

    String getEditionName();

    IdeProduct getLicenseInfo();

    String getPrefix();

    Class getProductClass();
}
