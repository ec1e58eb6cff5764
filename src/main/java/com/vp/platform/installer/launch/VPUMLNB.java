/*
 * Launcher entry point that runs IDELauncher with a NetBeansIntegration built with "Enterprise",
 * the startsdenb.jar library and a fixed IDE type.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import app.integration.NetBeansIntegration;
import app.product2.ProductDescriptor;

public class VPUMLNB extends IDELauncher {

	public static void main(String[] args) {
		new VPUMLNB().run();
	}
	
	// --------------------------------------------------------------------------------------------
	//	Implement IDELauncher
	// --------------------------------------------------------------------------------------------
	@Override
	protected ProductDescriptor createProduct() {
		return new NetBeansIntegration("Enterprise");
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
