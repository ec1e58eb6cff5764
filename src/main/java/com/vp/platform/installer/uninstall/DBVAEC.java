/*
 * Runs the uninstall flow with two candidates in order. Run stops at the first one present, so the
 * EclipseIntegration is considered only when the EclipseDbvaProduct is absent.
 */
package com.vp.platform.installer.uninstall;

import app.selvebex.EclipseDbvaProduct;
import app.product2.Product;

public class DBVAEC extends Uninstaller {
	public static void main(String[] args) {
		DBVAEC app = new DBVAEC();
		app.run(args);
	}

	protected Product[] createProducts() {
		return new Product[] {
				new EclipseDbvaProduct(),
				new app.integration.EclipseIntegration("Standard")
		};
	}
}
