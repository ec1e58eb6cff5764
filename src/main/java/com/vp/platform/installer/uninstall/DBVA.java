/*
 * Entry point whose main passes its arguments to the inherited run, with one StandaloneDbvaProduct
 * as the candidate. Before returning the product, createProducts adds seven integration features
 * to its install record. As a result, run treats the product as present when either the product
 * itself or any of those features is found at its location.
 */
package com.vp.platform.installer.uninstall;

import app.selvebex.StandaloneDbvaProduct;
import app.install3.InstallRecord;
import app.integration.VisualStudioIntegration;
import app.product2.Product;

public class DBVA extends Uninstaller {
	
	public static void main(String[] args) {
		DBVA app = new DBVA();
		app.run(args);
	}
	
	protected Product[] createProducts() {
		StandaloneDbvaProduct edition = new StandaloneDbvaProduct();
		
		// Add integrations in this edition.
		InstallRecord install = edition.getInstallRecord();
		install.addFeature(new app.integration2.EclipseIntegration());
		install.addFeature(new app.integration2.NetBeansIntegration());
		install.addFeature(new app.integration2.IntelliJIntegration());
		install.addFeature(new app.integration.EclipseIntegration("Standard"));
		install.addFeature(new VisualStudioIntegration("Standard"));
		install.addFeature(new app.integration.NetBeansIntegration("Standard"));
		install.addFeature(new app.integration.IntelliJIntegration("Standard"));
		
		return new Product[]{edition};
	}
}
