/*
 * Launcher entry point that runs IDELauncher with the NetBeansDbvaProduct descriptor, the
 * startsdenb.jar library and a fixed IDE type.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import app.selvebex.NetBeansDbvaProduct;
import app.product2.ProductDescriptor;

public class DBVANB extends IDELauncher {

	public static void main(String[] args) {
		new DBVANB().run();
	}
	
	// --------------------------------------------------------------------------------------------
	//	Implement IDELauncher
	// --------------------------------------------------------------------------------------------
	@Override
	protected ProductDescriptor createProduct() {
		return new NetBeansDbvaProduct();
	}
	
	@Override
	protected String getLauncherLibraryName() {
		return "startsdenb.jar";
	}
	
	@Override
	protected String getIdeType(ProductDescriptor product, File idePath) {
		// The directory is not inspected; the IDE type is always sdenb.
		return "sdenb";
	}
	
}
