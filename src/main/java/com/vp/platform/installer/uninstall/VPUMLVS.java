/*
 * Runs the uninstall flow with one VisualStudioIntegration for the "Enterprise" edition as the
 * sole candidate.
 */
package com.vp.platform.installer.uninstall;

import app.integration.VisualStudioIntegration;
import app.product2.Product;

public class VPUMLVS extends Uninstaller {
	public static void main(String args[]) {
		VPUMLVS app = new VPUMLVS();
		app.run(args);
	}
	
	protected Product[] createProducts() {
		return new Product[]{
				new VisualStudioIntegration("Enterprise")
		};
	}
}
