/*
 * Runs the uninstall flow with one IntelliJIntegration for the "Enterprise" edition as the sole
 * candidate.
 */
package com.vp.platform.installer.uninstall;

import app.integration.IntelliJIntegration;
import app.product2.Product;

public class VPUMLIJ extends Uninstaller {
	public static void main(String args[]) {
		VPUMLIJ app = new VPUMLIJ();
		app.run(args);
	}
	
	protected Product[] createProducts() {
		return new Product[]{
				new IntelliJIntegration("Enterprise")
		};
	}
}
