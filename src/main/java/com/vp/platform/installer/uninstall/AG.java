/*
 * Runs the shared uninstall flow with a single LordaraProduct as the only candidate. Its main
 * hands its arguments to the inherited run.
 */
package com.vp.platform.installer.uninstall;

import app.lordara.LordaraProduct;
import app.product2.Product;

public class AG extends Uninstaller {

	public static void main(String[] args) {
		AG app = new AG();
		app.run(args);
	}

	@Override
	protected Product[] createProducts() {
		Product product = new LordaraProduct();
		return new Product[] { product };
	}
}
