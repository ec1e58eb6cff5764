/*
 * Runs the uninstall flow with two candidates in order. Run stops at the first one present, so the
 * NetBeansIntegration is considered only when the NetBeansDbvaProduct is absent.
 */
package com.vp.platform.installer.uninstall;

import app.selvebex.NetBeansDbvaProduct;
import app.product2.Product;

public class DBVANB extends Uninstaller {
	public static void main(String[] args) {
		DBVANB app = new DBVANB();
		app.run(args);
	}

	protected Product[] createProducts() {
		return new Product[]{
				new NetBeansDbvaProduct(),
				new app.integration.NetBeansIntegration("Standard")
		};
	}
}
