/*
 * Runs the uninstall flow with an SdeVisualStudioProduct first and an "Enterprise"
 * VisualStudioIntegration second. Run acts only on the first one found installed.
 */
package com.vp.platform.installer.uninstall;

import sde.editions.SdeVisualStudioProduct;
import app.integration.VisualStudioIntegration;
import app.product2.Product;

public class SDEVS extends Uninstaller {

	public static void main(String args[]) {
		SDEVS app = new SDEVS();
		app.run(args);
	}

	@Override
	protected Product[] createProducts() {
		return new Product[]{
				new SdeVisualStudioProduct(),
				new VisualStudioIntegration("Enterprise")
		};
	}
}
