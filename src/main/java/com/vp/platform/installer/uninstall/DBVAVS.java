/*
 * Runs the uninstall flow with two candidates in order. Run stops at the first one present, so the
 * VisualStudioIntegration is considered only when the VisualStudioDbvaProduct is absent.
 */
package com.vp.platform.installer.uninstall;

import app.selvebex.VisualStudioDbvaProduct;
import app.integration.VisualStudioIntegration;
import app.product2.Product;

public class DBVAVS extends Uninstaller {
	public static void main(String args[]) {
		DBVAVS app = new DBVAVS();
		app.run(args);
	}

	@Override
	protected Product[] createProducts() {
		return new Product[]{
				new VisualStudioDbvaProduct(),
				new VisualStudioIntegration("Standard")
		};
	}
}
