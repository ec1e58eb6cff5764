/*
 * Runs the uninstall flow with one NetBeansIntegration for the "Enterprise" edition as the sole
 * candidate.
 */
package com.vp.platform.installer.uninstall;

import app.integration.NetBeansIntegration;
import app.product2.Product;

public class VPUMLNB extends Uninstaller {
	public static void main(String args[]) {
		VPUMLNB app = new VPUMLNB();
		app.run(args);
	}
	
	protected Product[] createProducts() {
		return new Product[]{
				new NetBeansIntegration("Enterprise")
		};
	}
}
