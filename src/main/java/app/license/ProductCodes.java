/*
 * Holds a single product code constant.
 */
package app.license;

public class ProductCodes {

	public static final String PRODUCT_CODE = "VP-UML";

	public ProductCodes() {
	}

}
