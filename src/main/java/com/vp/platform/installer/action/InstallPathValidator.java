/*
 * Checks whether a product's chosen install location can be used, returning false and filling a
 * two-slot array with a heading and a message when it cannot. validatePath runs the version check
 * and then the conflict check on ProductDescriptor products, and logs the product id and both
 * messages if either check flagged an error; any other product passes. The conflict check looks at
 * suite products recorded in the target directory and at other products of the current installer
 * that resolve to the same canonical path.
 */
package com.vp.platform.installer.action;

import java.io.File;
import java.util.Iterator;

import app.install2.InstallationStore;
import app.install2.InstalledProduct;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.util.Logger;

class InstallPathValidator {
	
	/**
	 * error may be null, in which case a local two-element array collects the messages so the
	 * logging below still works; callers passing their own array get the heading in error[0] and
	 * the text in error[1].
	 */
	public final boolean validatePath(Product product, String[] error, boolean recursive) {
		if(product instanceof ProductDescriptor) {
			boolean valid = true;
			if(error == null) {
				error = new String[2];
			}
			// One-element array acts as a shared flag the helpers set when they write a message,
			// since they return only validity.
			boolean[] hasError = {false};
			
			valid &= checkVersion((ProductDescriptor)product, error, hasError);
			// Uses &= rather than && so the conflict check runs even after a version failure; if
			// it also fails, its message overwrites the version message.
			valid &= checkConflicts((ProductDescriptor)product, error, recursive, hasError);
			if(hasError[0]) {
				Logger.logMessage(product.getId());
				Logger.logMessage(error[0]);
				Logger.logMessage(error[1]);
			}
			
			return valid;
		}
		else {
			return true;
		}
	}
	
	private boolean checkVersion(ProductDescriptor product, String[] error, boolean[] hasError) {
		String installPath = product.getInstallRecord().getLocation();
		File installDirectory = new File(installPath);
		// The version is inspected only after the license info recognises the directory as an
		// installation; otherwise the directory message is written.
		if(!product.getLicenseInfo().isInstalled(installDirectory)) {
			error[0] = "Invalid Path";
			error[1] = "Please select the home directory of an existing " + 
				product.getLicenseKey() + " installation " +
				"(e.g. " + product.getLicenseInfo().getDefaultPath() + ").";
			hasError[0] = true;
			return false;
		}
		else {
			// The supported flag of the detected version decides the second failure, whose message
			// lists the supported versions.
			if(!product.getLicenseInfo().detectVersion(installDirectory).supported) {
				// assume out-of-version
				error[0] = "Out of mainstream support";
				error[1] = "The version of " + 
									product.getLicenseKey() + " is out of mainstream support." +
									"\n" +
									"We support " + product.getLicenseInfo().getSupportedVersions();
				
				hasError[0] = true;
				return false;
			}
		}
		return true;
	}
	
	private boolean checkConflicts(ProductDescriptor product, String[] error, boolean recursive, boolean[] hasError) {
		boolean valid = true;
		
		String productId = product.getId();	
		String installPath = product.getInstallRecord().getLocation();
			
		// path is occupied by products installed by suite installer
		try {
			String suitePath = InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();
			InstalledProduct[] suiteProducts = InstallationStore.readProductSuites(new File(installPath));
			// A null result from readProductSuites counts as no suite products.
			int count = (suiteProducts == null) ? 0 : suiteProducts.length;
			for(int i = 0; i < count; ++i) {
				InstalledProduct suiteProduct = suiteProducts[i];
				// A recorded product conflicts unless it came from this same suite directory with
				// the same id; for example, the same id from another suite path still fails. Each
				// conflict overwrites the message, so the last one is reported.
				if(suiteProduct != null && 
				  ((!suiteProduct.getSuitePath().equals(suitePath)) || 
				   (!suiteProduct.getId().equals(productId)))) 
				{
					valid = false;
					error[0] = "Invalid Path";
					error[1] = "\"" + product.getFullName() + "\" and " +
							"\"" + suiteProduct.getName() + " " + suiteProduct.getVersion() + "\"" +
							" (installed by Suite \"" + suiteProduct.getSuitePath() + "\")" +
							"\r\ncannot be installed in the same " + product.getLicenseKey() + " installation.\n";
					hasError[0] = true;
				}
			}
		}
		catch(Exception e) {
			// Any failure while reading suite records is logged and does not by itself make the
			// path invalid.
			Logger.logException(e);
		}
			
		// path is occupied by other products of the current installer
		Installer installerMode = InstallationServices.getInstance().getInstallerMode();
		Iterator i = installerMode.productIterator();
		if(i != null) {
			while(i.hasNext()) {
				Product another = (Product)i.next();
				// Skips the product itself, compared by identity, and products whose record does
				// not place them at a location.
				if(product != another && another.getInstallRecord().isProductAtLocation()) {
					try {
						String anotherPath = another.getInstallRecord().getLocation();
						if(new File(installPath).getCanonicalPath().equals(new File(anotherPath).getCanonicalPath())) {
							// Only the first same-directory clash writes a message, and only if no
							// suite conflict already did, but every clash turns valid false.
							if(valid) {
								error[0] = "Invalid Path";
								error[1] = "\"" + product.getFullName() + "\" and " +
									"\"" + another.getFullName() + "\"" +
									" cannot be installed in the same directory \"" + installPath + "\".";
								hasError[0] = true;
							}
							valid = false;
						}
						
						// In recursive mode each other located product is checked once with
						// recursion off, so the calls go one level deep; their messages go to a
						// fresh array.
						if(recursive) {
							validatePath(another, new String[2], false);
						}
					}
					catch(Exception e) {
						// A path that cannot be made canonical is logged and that product skipped
						// without changing validity.
						Logger.log("invalid path on checking 2: " + installPath);
					}
				}
			}
		}
		return valid;
	}
	
}
