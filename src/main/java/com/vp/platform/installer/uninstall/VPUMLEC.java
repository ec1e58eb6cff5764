/*
 * Runs the uninstall flow with one EclipseIntegration for the "Enterprise" edition as the sole
 * candidate.
 */
package com.vp.platform.installer.uninstall;

import app.integration.EclipseIntegration;
import app.product2.Product;

public class VPUMLEC extends Uninstaller {
	public static void main (String args[]) {
		VPUMLEC app = new VPUMLEC();
		app.run(args);
	}
	
	protected Product[] createProducts() {
		return new Product[]{
				new EclipseIntegration("Enterprise")
		};
	}
}
