/*
 * Background job started by DownloadUpdatePanel.startCopy. It runs a DownloadCopyTask for the
 * downloaded or file-server patch files on the owner's progress panel. It then recursively runs a
 * ProductUpdateTask for each installed product and feature, and advances the wizard.
 */
package app.update.task2;

import java.io.File;
import java.util.Iterator;

import app.install2.ProductFileConfig;
import app.installer3.InstallationServices;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.util.Log;

/**
 * A task which handles the various tasks which need to be done during copying.
 * 
 */
class DownloadCopyWorker implements Runnable {

	final File[] sourceFiles;
	final File[] targetFiles;
	final File[] deleteFiles;
	final DownloadUpdatePanel owner;

	DownloadCopyWorker(DownloadUpdatePanel owner, File[] sourceFiles, File[] targetFiles, File[] deleteFiles) {
		this.owner = owner;
		this.sourceFiles = sourceFiles;
		this.targetFiles = targetFiles;
		this.deleteFiles = deleteFiles;
	}

	public void run() {
		owner.progressPanel.runTask(new DownloadCopyTask(owner, sourceFiles, targetFiles, deleteFiles), true);
		Product[] products = InstallationServices.getInstance().getInstallerMode().getProducts();
		int len = products == null ? 0 : products.length;
		for(int i = 0; i < len; i++)
			updateProduct(products[i]);
		owner.getListener().next(owner);
	}

	private void updateProduct(Product product) {

		Log.info("Updating Product: "+product.getInstallRecord().isProductAtLocation()+", "+product.getName());

		ProductFileConfig.readConfig(product);
		// Features are walked when any of them is at the location, even if the product itself is
		// not. ProductUpdateTask is built without a progress panel, so its ProductCopyListener
		// moves only the task index, not a progress bar.
		boolean setup = product.getInstallRecord().isProductAtLocation() || product.getInstallRecord().anyFeatureAtLocation();
		if(setup) {
			if(product.getInstallRecord().isProductAtLocation() && product instanceof ProductDescriptor)
				owner.progressPanel.runTask(new ProductUpdateTask((ProductDescriptor) product), true);
			Iterator<Product> itr = product.getInstallRecord().iterateFeatures();
			if(itr != null) {
				while(itr.hasNext())
					updateProduct(itr.next());
			}
		}
	}
}
