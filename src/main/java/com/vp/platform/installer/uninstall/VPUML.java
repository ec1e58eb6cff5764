/*
 * Entry point that runs the uninstall flow with one VpProduct as the only candidate.
 * CreateProducts hangs fourteen features on that product's install record: integrations built for
 * the product's selected edition, several other product objects, and the no-argument integrations.
 * Run therefore picks up the product when either it or any of these features is installed at its
 * location.
 */
package com.vp.platform.installer.uninstall;

import app.install3.InstallRecord;
import p.macbundle.VpProduct;
import app.product2.Product;

public class VPUML extends Uninstaller {
	
	public static void main(String args[]) {
		VPUML app = new VPUML();
		app.run(args);
	}

	@Override
	protected Product[] createProducts() {
		Product product = new VpProduct();
		
		InstallRecord installRecord = product.getInstallRecord();
		// Each integration takes its edition from the product created above, so these calls must
		// follow that construction.
		installRecord.addFeature(new app.integration.EclipseIntegration(product.getSelectedEdition()));
		installRecord.addFeature(new app.integration.VisualStudioIntegration(product.getSelectedEdition()));
		installRecord.addFeature(new app.integration.NetBeansIntegration(product.getSelectedEdition()));
		installRecord.addFeature(new app.integration.IntelliJIntegration(product.getSelectedEdition()));
		installRecord.addFeature(new sde.editions.SdeEnterpriseProduct());
		installRecord.addFeature(new sde.editions.SdeVisualStudioProduct());
		installRecord.addFeature(new sde.editions.SdeIntelliJProduct());
		installRecord.addFeature(new sde.editions.SdeNetBeansProduct());
		installRecord.addFeature(new app.selvebex.EclipseDbvaProduct());
		installRecord.addFeature(new app.selvebex.IntelliJDbvaProduct());
		installRecord.addFeature(new app.selvebex.NetBeansDbvaProduct());
		installRecord.addFeature(new app.integration2.EclipseIntegration());
		installRecord.addFeature(new app.integration2.IntelliJIntegration());
		installRecord.addFeature(new app.integration2.NetBeansIntegration());
		return new Product[] { product };
	}
}
