/*
 * Runs the uninstall flow with an SdeIntelliJProduct first and an "Enterprise" IntelliJIntegration
 * second. Run acts only on the first one found installed.
 */
package com.vp.platform.installer.uninstall;

import sde.editions.SdeIntelliJProduct;
import app.integration.IntelliJIntegration;
import app.product2.Product;

public class SDEIJ extends Uninstaller {

	public static void main(String args[]) {
		SDEIJ app = new SDEIJ();
		app.run(args);
	}

	@Override
	protected Product[] createProducts() {
		return new Product[]{
					new SdeIntelliJProduct(),
					new IntelliJIntegration("Enterprise")
		};
	}
}
