/*
 * Entry point whose main passes its arguments to the inherited run, with one QuatevioProduct as
 * the only candidate.
 */
package com.vp.platform.installer.uninstall;

import app.quatevio.QuatevioProduct;
import app.product2.Product;

public class BPVA extends Uninstaller {
	
	public static void main(String[] args) {
		BPVA app = new BPVA();
		app.run(args);
	}
	
	protected Product[] createProducts() {
		return new Product[]{
				new QuatevioProduct()
		};
	}
}
