/*
 * Reads, updates and deletes a product's edition properties file (EDITION_FILE), and the product's
 * edition handler decides what goes into it. loadEdition picks a file through findEditionFile, and
 * readEditionFile wraps that file's Properties with the File in an EditionRecord; the properties
 * are null when the file is absent. getEdition and applyEdition both act on that record.
 * syncEdition writes the handler's state into the copy under the first config directory, then into
 * the license-location copy if that copy already exists. Reads and writes log their failures
 * instead of throwing.
 */
package app.install2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import app.license.LicenseFileLocator;
import app.installer3.InstallationServices;
import app.product2.Product;
import app.util.Log;

public class DormeVik {

	
	/*##################################################################################
	 * 
	 * Static Methods
	 * 
	 ##################################################################################*/

	public static String getEdition(Product product) {
		// The properties are null only when the chosen file does not exist. A file that exists but
		// fails to parse yields an empty or partial Properties, which still goes on to
		// resolveEdition.
		Properties prop = loadEdition(product).properties;
		if (prop == null) {
			Log.error("product edition properties not found: " + product.getLabel() + ", " + product.getInstallRecord().getLocation());
			
			return null;
			
		} else {
			return product.getEditionHandler().resolveEdition(product, prop);
		}
	} 


	public static void syncEdition(Product product) {
		
		// The first config directory is the primary location; an empty getConfigDirs() array makes
		// this index throw ArrayIndexOutOfBoundsException.
		File productDir = new File(product.getInstallRecord().getLocation(), product.getConfigDirs()[0]);
		
		File licenseFile = new File(productDir, EDITION_FILE);
		// Existing entries are read first so storeEdition adds to what is on disk; a missing file
		// becomes an empty Properties.
		EditionRecord record1 = readEditionFile(product, licenseFile);
		Properties prop = record1.properties;
		if (prop == null) {
			prop = new Properties();
		}
		product.getEditionHandler().storeEdition(product, prop);
		writeEditionFile(product, prop, licenseFile);
		
		// The license-location copy is only rewritten when it already exists and is never created
		// here, unlike the install-directory copy above, which writeEditionFile creates with its
		// parent directories.
		licenseFile = LicenseFileLocator.findLicenseFile(EDITION_FILE);
		if (licenseFile.exists()) {
			record1 = readEditionFile(product, licenseFile);
			prop = record1.properties;
			if (prop == null) {
				prop = new Properties();
			}
			product.getEditionHandler().storeEdition(product, prop);
			writeEditionFile(product, prop, licenseFile);
		}
	}
	

	/**
	 * the edition is in memory. and the fields in edition copy to the xml dom field.
	 * 
	 * @param product
	 */
	public static void applyEdition(Product product) {
		
		// This uses the same lookup order as getEdition, so it may act on the license-location
		// copy rather than the install-directory one.
		EditionRecord record = loadEdition(product);
		Properties prop = record.properties;
		if (prop != null) {
			product.getEditionHandler().clearEdition(product, prop);
			
			//after sync to memory, delete the edition file once no entry is left
			
			int len = prop == null ? 0 : prop.size();
			// The file is deleted only when clearEdition leaves prop with no entries.
			if (len <= 0) {
				
				deleteFile(product, record.file);

			}
		}
	} 
	
	
	/*##############################################
	 * 
	 * Workers
	 * 
	 ##############################################*/
	
	public static EditionRecord loadEdition(Product product) {
		File licenseFile = findEditionFile(product);
		return readEditionFile(product, licenseFile);
	}
	
	/**
	 * A null Properties in the record means the file was absent. The inner catch around load lets
	 * close still run when parsing fails.
	 */
	private static EditionRecord readEditionFile(Product product, File licenseFile) {
		Properties prop;
		if (licenseFile.exists()) {
			prop = new Properties();
			try {
				InputStream in = new FileInputStream(licenseFile);
			
				try {
					prop.load(in);
					
				} catch (Exception e) {
					Log.error("failed on read product edition properties... ...");
					Log.infoStackTrace(e);
				}
				
				in.close();
				
			} catch (Exception e) {
				Log.error("failed on read product edition properties...");
				Log.infoStackTrace(e);
			}
			
		} else {
			prop = null;
		}
		
		return new EditionRecord(prop, licenseFile);
	}
	
	private static void writeEditionFile(Product product, Properties prop, File licenseFile) {
		
		try {
			
			// Missing parent directories are created first, so the first sync can write into a
			// fresh config directory.
			File f = licenseFile.getParentFile();
			if (!f.exists()) {
				InstallationServices.getInstance().createDirectories(f);
			}
			
			InstallationServices.getInstance().saveProperties(prop, licenseFile);
		
		} catch (Exception e) {
			Log.error("failed on write product edition properties...");
			Log.infoStackTrace(e);
		}
	}
	
	private static void deleteFile(Product product, File licenseFile) {
		InstallationServices.getInstance().delete(licenseFile);
	}
	
	
	/*##############################################
	 * 
	 * File Searching
	 * 
	 ##############################################*/
	 
	private static final String EDITION_FILE = "product_edition.properties";

	/**
	 * Lookup order is the license location, then configDirs[0], then configDirs[1..] in order, and
	 * the first existing file wins. Example: with dirs {"a","b","c"} and a file only under "c",
	 * the "c" file is returned. When none exists, the configDirs[0] path is returned even though
	 * it does not exist.
	 */
	private static File findEditionFile(Product product) {
		
		File licenseFile = LicenseFileLocator.findLicenseFile(EDITION_FILE);
		if (licenseFile.exists()) {
			return licenseFile;
		}
		
		String filePath;
		
		String[] oemDirs = product.getConfigDirs();
		
		filePath = oemDirs[0];
		File purchasedEditionFile = new File(new File(product.getInstallRecord().getLocation(), filePath), EDITION_FILE);
		if (purchasedEditionFile.exists()) {
			
			licenseFile = purchasedEditionFile;
			
		} else {
			
			int len = oemDirs.length;
			for (int i = 1; i < len; i++) {
				filePath = oemDirs[i];
			
				File oemLicenseFile = new File(new File(product.getInstallRecord().getLocation(), filePath), EDITION_FILE);
				if (oemLicenseFile.exists()) {
					licenseFile = oemLicenseFile;
					break;
				}
			}
			
			// If the loop found nothing, licenseFile still holds the license-location file,
			// already known to be missing. It is reset to the primary path so a later write lands
			// in configDirs[0].
			if (!licenseFile.exists()) {
				licenseFile = purchasedEditionFile;
			}
		}
		
		return licenseFile;
		
	}
}
