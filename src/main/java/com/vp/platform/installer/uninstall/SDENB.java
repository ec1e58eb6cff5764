/*
 * Runs the uninstall flow with an SdeNetBeansProduct first and an "Enterprise" NetBeansIntegration
 * second. Run acts only on the first one found installed.
 */
package com.vp.platform.installer.uninstall;

import sde.editions.SdeNetBeansProduct;
import app.integration.NetBeansIntegration;
import app.product2.Product;

public class SDENB extends Uninstaller {

	public static void main(String args[]) {
		SDENB app = new SDENB();
		app.run(args);
	}

	@Override
	protected Product[] createProducts() {
		return new Product[]{
					new SdeNetBeansProduct(),
					new NetBeansIntegration("Enterprise")
		};
	}
}
