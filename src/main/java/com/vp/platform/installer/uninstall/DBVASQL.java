/*
 * Entry point that runs the shared uninstall flow with a single SqlProduct as its only candidate.
 */
package com.vp.platform.installer.uninstall;

import app.product2.Product;
import app.sql.SqlProduct;

public class DBVASQL extends Uninstaller {
	
	public static void main(String[] args) {
		DBVASQL app = new DBVASQL();
		app.run(args);
	}

	protected Product[] createProducts() {
		return new Product[]{
				new SqlProduct()
		};
	}
}
