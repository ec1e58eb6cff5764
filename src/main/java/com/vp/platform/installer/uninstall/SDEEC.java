/*
 * Runs the uninstall flow with an SdeEnterpriseProduct first and an "Enterprise"
 * EclipseIntegration second. Run acts only on the first one found installed.
 */
package com.vp.platform.installer.uninstall;

import sde.editions.SdeEnterpriseProduct;
import app.integration.EclipseIntegration;
import app.product2.Product;

public class SDEEC extends Uninstaller {

	public static void main(String args[]) {
		SDEEC app = new SDEEC();
		app.run(args);
	}

	@Override
	protected Product[] createProducts() {
		return new Product[]{
					new SdeEnterpriseProduct(),
					new EclipseIntegration("Enterprise")
		};
	}
}
