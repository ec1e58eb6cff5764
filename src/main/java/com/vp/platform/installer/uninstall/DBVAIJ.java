/*
 * Runs the uninstall flow with two candidates in order. Run stops at the first one present, so the
 * IntelliJIntegration is considered only when the IntelliJDbvaProduct is absent.
 */
package com.vp.platform.installer.uninstall;

import app.selvebex.IntelliJDbvaProduct;
import app.product2.Product;

public class DBVAIJ extends Uninstaller {
	public static void main(String[] args) {
		DBVAIJ app = new DBVAIJ();
		app.run(args);
	}
	
	protected Product[] createProducts() {
		return new Product[]{
			new IntelliJDbvaProduct(),
			new app.integration.IntelliJIntegration("Standard")			
		};
	}
}
