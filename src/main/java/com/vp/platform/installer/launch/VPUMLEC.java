/*
 * Launcher entry point that plugs an EclipseIntegration built with "Enterprise" and startsdeec.jar
 * into IDELauncher.run; the IDE type passed on depends on how the IDE directory is laid out.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import app.ide.EclipseProduct;
import app.integration.EclipseIntegration;
import app.product2.ProductDescriptor;

public class VPUMLEC extends IDELauncher {
	
	public static void main(String[] args) {
		new VPUMLEC().run();
	}
	
	// --------------------------------------------------------------------------------------------
	//	Implement IDELauncher
	// --------------------------------------------------------------------------------------------
	@Override
	protected ProductDescriptor createProduct() {
		return new EclipseIntegration("Enterprise");
	}
	
	@Override
	protected String getLauncherLibraryName() {
		return "startsdeec.jar";
	}
	
	@Override
	protected String getIdeType(ProductDescriptor product, File idePath) {
		EclipseProduct ideProduct = (EclipseProduct)product.getLicenseInfo();
		// Returns sdeecws for a wsappdev layout and sdeec otherwise; the cast requires the
		// product's license info to be an EclipseProduct.
		if(ideProduct.isWsappdevLayout(idePath)) {
			return "sdeecws";
		}
		else {
			// normal eclipse layout
			return "sdeec";
		}
	}
	
}
