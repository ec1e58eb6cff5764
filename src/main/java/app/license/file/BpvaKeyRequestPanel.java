/*
 * Builds evaluation-key request links for this install page, with a query that starts with one
 * version parameter and adds one product parameter for each enabled product.
 */
package app.license.file;

import app.product2.Product;
import app.product2.ProductEditions;

@Deprecated
public class BpvaKeyRequestPanel extends KeyRequestPanel {
    @Override
    protected String getRequestUrl() {
        return "https://www.acme-modeler.example/key/installbpva.jsp";
    }

    @Override
    protected void appendProductParam(Product product, StringBuffer buffer) {
        // The buffer is empty only on the first product, so the version parameter is written once
        // and starts the query with "?"; each later product adds just "&product=".
        if (buffer.length() == 0) {
            buffer.append("?version=");
            buffer.append("18.1");
        }

        buffer.append("&product=");
        buffer.append(ProductEditions.withVersionSuffix(product.getId(), ProductEditions.getEditionCode(product.getSelectedEdition())));
    }
}
