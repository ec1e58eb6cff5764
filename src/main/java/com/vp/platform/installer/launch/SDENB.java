/*
 * Launcher entry point that runs IDELauncher with the SdeNetBeansProduct descriptor, the
 * startsdenb.jar library and a fixed IDE type.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import sde.editions.SdeNetBeansProduct;
import app.product2.ProductDescriptor;

public class SDENB extends IDELauncher {

	public static void main(String[] args) {
		new SDENB().run();
	}
	
	// --------------------------------------------------------------------------------------------
	//	Implement IDELauncher
	// --------------------------------------------------------------------------------------------
	@Override
	protected ProductDescriptor createProduct() {
		return new SdeNetBeansProduct();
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
