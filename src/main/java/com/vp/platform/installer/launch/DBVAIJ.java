/*
 * Launcher entry point that runs IDELauncher with the IntelliJDbvaProduct descriptor, the
 * startsdeij.jar library and a fixed IDE type.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import app.selvebex.IntelliJDbvaProduct;
import app.product2.ProductDescriptor;

public class DBVAIJ extends IDELauncher {

	public static void main(String[] args) {
		new DBVAIJ().run();
	}
	
	// --------------------------------------------------------------------------------------------
	//	Implement IDELauncher
	// --------------------------------------------------------------------------------------------
	@Override
	protected ProductDescriptor createProduct() {
		return new IntelliJDbvaProduct();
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
