/*
 * Immutable pairing of a ProductDescriptor with the DetectionResult found for it, exposed as
 * public final fields.
 */
package app.product2;

import app.ide.DetectionResult;

public class ProductRef {
    public final ProductDescriptor product;
    public final DetectionResult productSettings;

    public ProductRef(ProductDescriptor product, DetectionResult productSettings) {
        this.product = product;
        this.productSettings = productSettings;
    }
}
