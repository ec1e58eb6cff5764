/*
 * Launcher entry point that runs IDELauncher with the SdeIntelliJProduct descriptor, the
 * startsdeij.jar library and a fixed IDE type.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import sde.editions.SdeIntelliJProduct;
import app.product2.ProductDescriptor;

public class SDEIJ extends IDELauncher {

	public static void main(String[] args) {
		new SDEIJ().run();
	}
	
	// --------------------------------------------------------------------------------------------
	//	Implement IDELauncher
	// --------------------------------------------------------------------------------------------
	@Override
	protected ProductDescriptor createProduct() {
		return new SdeIntelliJProduct();
	}
	
	@Override
	protected String getLauncherLibraryName() {
		return "startsdeij.jar";
	}
	
	@Override
	protected String getIdeType(ProductDescriptor product, File idePath) {
		// The IDE type does not depend on the directory; it is always sdeij.
		return "sdeij";
	}
	
}
