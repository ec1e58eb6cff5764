/*
 * Saves a product's installed-file list as XML in its bundle directory and reads it back into the
 * product's InstallRecord. Each entry holds a path, a hash and an absolute-path flag. writeConfig
 * serializes the record's entries as file elements under config/model, then deletes the product's
 * legacy list. readConfig falls back to that legacy list only when the current file is missing.
 * deleteInstalledFiles removes both files. The file name comes from
 * product.getInstalledFileName().
 */
package app.install2;

import java.io.File;
import java.util.Iterator;

import app.install3.InstalledFile;
import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.quatevio.QuatevioProduct;
import p.macbundle.VpProduct;
import app.product2.Product;
import app.util.Log;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class ProductFileConfig {

	public static final String CONFIG_FILE_NAME = "vpproductmd5.xml";
	private static final String CONFIG_TAG = "config";
	private static final String MODEL_TAG = "model";
	private static final String FILE_TAG = "file";

	/**
	 * Writer and reader share these attribute names, so renaming one stops files written earlier
	 * from loading.
	 */
	private static final String TO_PATH_ATTR = "topath";
	private static final String MD5_ATTR = "md5";
	private static final String ABSOLUTE_PATH_ATTR = "absolutePath";
	
	
	/*##############################################
	 * 
	 * Static Methods
	 * 
	 ##############################################*/
	/**
	 * write the md5-file-list into xml-file
	 * 
	 * @param product
	 */
	public static void writeConfig(Product product) {
		
		InstallRecord record = product.getInstallRecord();
		InstalledFile[] files = record.getInstalledFiles();
		// With no installed files nothing is written, and both the existing config and any legacy
		// list are left untouched.
		int len = files != null ? files.length : 0;
		if (len > 0) {
			

			String bundleDir = record.getLocation();
			
			File configFile = new File(bundleDir, product.getInstalledFileName());

			XmlDocumentLoader loader = new XmlDocumentLoader();
			
			XmlElement root = loader.createDocument().appendChild2(CONFIG_TAG);
			
			XmlElement configEl = root.appendChild2(MODEL_TAG);
			
			for (int i = 0; i < len; i++) {
				InstalledFile item = files[i];
				XmlElement el = configEl.appendChild2(FILE_TAG);
				el.setAttribute(TO_PATH_ATTR, item.getPath());
				el.setAttribute(MD5_ATTR, item.getHash());
				// The absolutePath attribute is written only when true; readConfig treats its
				// absence as false.
				if (item.isAbsolutePath()) {
					el.setBooleanAttribute(ABSOLUTE_PATH_ATTR, item.isAbsolutePath());
				}
			}

			File f = configFile.getParentFile();
			if (f != null && !f.exists()) {
				InstallationServices.getInstance().createDirectories(f);
			}
			InstallationServices.getInstance().writeSerializedContent(loader, configFile, true);
			
			loader.close();
			
			//remove the legacy installed-file list, if any
			if (product instanceof VpProduct) {
				
				// The legacy list is deleted after the new file has been written and the loader
				// closed, and only for the two product types that define a legacy path.
				File legacyFile = new File(bundleDir, ((VpProduct) product).getLegacyInstalledListPath());
				if (legacyFile.exists()) {
					InstallationServices.getInstance().delete(legacyFile);
				}
				
			} else if (product instanceof QuatevioProduct) {
				
				File legacyFile = new File(bundleDir, ((QuatevioProduct) product).getLegacyInstalledFile());
				if (legacyFile.exists()) {
					InstallationServices.getInstance().delete(legacyFile);
				}
			} 
		}
	}
	
	
	public static void deleteInstalledFiles(Product product) {
		
		String bundleDir = product.getInstallRecord().getLocation();
		
		File configFile = new File(bundleDir, product.getInstalledFileName());

		// The current file is deleted without an existence check; the legacy files are checked
		// first.
		InstallationServices.getInstance().delete(configFile);
		
		//remove the legacy installed-file list, if any
		if (product instanceof VpProduct) {
			
			File legacyFile = new File(bundleDir, ((VpProduct) product).getLegacyInstalledListPath());
			if (legacyFile.exists()) {
				InstallationServices.getInstance().delete(legacyFile);
			}
			
		} else if (product instanceof QuatevioProduct) {
			
			File legacyFile = new File(bundleDir, ((QuatevioProduct) product).getLegacyInstalledFile());
			if (legacyFile.exists()) {
				InstallationServices.getInstance().delete(legacyFile);
			}
		} 
	}
	
	
	public static void readConfig(Product product) {
		
		InstallRecord record = product.getInstallRecord();
		String bundleDir = record.getLocation();
		
		File f = new File(bundleDir, product.getInstalledFileName());
		// The legacy fallback applies only when the current file is missing. If neither exists, f
		// keeps the current path and the not-found branch logs it.
		if (!f.exists() && product instanceof VpProduct) {
			File legacyFile = new File(bundleDir, ((VpProduct) product).getLegacyInstalledListPath());
			if (legacyFile.exists()) {
				f = legacyFile;
			}
			
		} else if (!f.exists() && product instanceof QuatevioProduct) {
			
			File legacyFile = new File(bundleDir, ((QuatevioProduct) product).getLegacyInstalledFile());
			if (legacyFile.exists()) {
				f = legacyFile;
			}
		} 
		
		if (f.exists()) {
			
			try {
				XmlDocumentLoader loader = new XmlDocumentLoader();
				XmlElement root = loader.openFile(f).getRootElement();
				
				// Only the first model element is read. A missing element or a parse error is
				// caught below, and entries added before the failure stay in the record.
				XmlElement configEl = root.getChild(MODEL_TAG, 0);
				Iterator<XmlElement> it = configEl.childIterator(FILE_TAG);
				if (it != null) {
					
					while (it.hasNext()) {
						XmlElement el = it.next();
						
						// Missing path or hash attributes become empty strings, and a missing
						// absolutePath becomes false.
						InstalledFile installedFile = new InstalledFile(
								el.getAttributeOrEmpty(TO_PATH_ATTR),
								el.getAttributeOrEmpty(MD5_ATTR),
								el.getBooleanAttributeOrDefault(ABSOLUTE_PATH_ATTR, false)
								);
						
						record.addInstalledFile(installedFile);
					}
				} 
				
				loader.close();
				
			} catch (Exception e) {
				Log.debugStackTrace(e);
			}
			
		} else {
			Log.debug("Product Installed File Config not found: " + product.getLabel() + ", " + f);
		}
		
	}
	
	/** do not use */
	private ProductFileConfig() {}
}
