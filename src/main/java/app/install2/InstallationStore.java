/*
 * Keeps the on-disk registry of installed suites, the products in them and their shortcuts, using
 * XML files plus per-product properties files. A suite list file found through getConfigFile holds
 * suite paths. A products register under the current install directory's resources or bin folder
 * holds each product's id, label, version and path. Each product directory holds properties files
 * that point back to its suite. Registering and unregistering read both lists, change them in
 * memory and rewrite them through writeInstallation. Reads cross-check all three sources before
 * the loaded entries are applied onto Product install records, and shortcut records live in a
 * separate XML file matched by shortcut key.
 */
package app.install2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JOptionPane;

import app.installer3.InstallationServices;
import app.installer4.EditionManagerInstaller;
import app.installer4.Installer;
import app.installer4.UpdateInstaller;
import app.install3.InstallRecord;
import p.macbundle.VpProduct;
import app.license.LicenseFileLocator;
import app.model.ServerEntry;
import app.model.ServerList;
import app.product.ProductRegistry;
import app.product2.Product;
import app.shortcut.ShortcutInfo;
import app.util.IdFactory;
import app.util.Log;
import app.util.SystemUtil;
import app.xml.element.DocumentWrapper;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class InstallationStore {
	/**
	 * Name of the suite list file; its location comes from getConfigFile, not from any install
	 * directory.
	 */
	private static final String suiteInstallationFile = ".vpsuite_installation.xml";
	private static final String resourcesDir = "resources";
	/**
	 * Products register, looked up under a suite directory's resources folder first and its bin
	 * folder second.
	 */
	private static final String productInstallationFile = ".product_installation.xml";
	/**
	 * Shortcut register, always placed under the resources folder of the directory passed to the
	 * shortcut methods.
	 */
	private static final String shortcutInstallationFile = ".shortcut_installation.xml";
	/**
	 * Per-product properties file linking a product directory to its suite. The bare name is used
	 * inside data directories, and numbered copies (name1, name2, ...) sit directly in the product
	 * directory.
	 */
	private static final String suitePropertiesFile = ".vpsuite_installation.properties";

	private static final String suitesTag = "suites";
	private static final String suiteTag = "suite";
	private static final String productsTag = "products";
	private static final String productTag = "product";
	private static final String pathAttr = "path";
	/**
	 * Root attributes of the suite list file, holding a generated id and a creation time in
	 * milliseconds; writeInstallation carries both over from the existing file.
	 */
	private static final String installationIdAttr = "IID";
	private static final String installationDateAttr = "IDT";
	private static final String idAttr = "id";
	private static final String nameAttr = "name";
	private static final String versionAttr = "version";
	private static final String installationPathAttr = "installationPath";
	private static final String parentAttr = "parent";
	
	private static final String shortcutsTag = "shortcuts";
	private static final String shortcutTag = "shortcut";

	/**
	 * Properties key under which the suite path is stored; readProductSuites reads it back with
	 * the same key.
	 */
	private static final String suiteElement = "suite";

	private static final String nameKey = "name";
	private static final String versionKey = "version";
	private static final String idKey = "id";
	
	public static boolean isInstallDir(File dir) {
		return false;
	}
	
	/**
	 * Reads both registers and adds the current install directory's canonical path to the suite
	 * list if it is absent. It then replaces the product entry with the same id and writes both
	 * registers back. Only after that does it write the product's properties file. Any exception,
	 * including an IOException from getCanonicalPath, is logged, and whatever was already written
	 * stays on disk.
	 */
	public static void registerInstallation(Product product){
		//get suites
		Collection suitePaths=readSuitePaths();
		
		//get products
		ServerList serverList=readInstalledProducts();

		//register cur suite
		try{
			String curSuitePath=InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();
			if(!suitePaths.contains(curSuitePath)){
				suitePaths.add(curSuitePath);
			}
		
			//register product
			serverList.removeByName(product.getId());
			if(product.getInstallRecord().getLocation() == null){
				Log.warn("Missing installation path: " + product.getId() + ", " + product.getInstallRecord().getDisplayName());
			}
			File productDir=new File(product.getInstallRecord().getLocation());
			// The four values are read back by writeInstallation through getName, getUrl,
			// getUsername and getPassword. They are stored as the id, name, version and
			// installationPath attributes.
			ServerEntry server=new ServerEntry(product.getId(), product.getLabel(), product.getVersion(), productDir.getCanonicalPath());			
			// The tag records which suite owns the entry; scanInstalledProducts sets it the same
			// way when loading.
			server.setTag(curSuitePath);
			serverList.addServer(server);
			
			//write register
			writeInstallation(suitePaths, serverList);
			
			//write properties
			writeProductProperties(productDir, product.getDataDirs(), curSuitePath, product.getLabel(), product.getVersion(), product.getId());			
		}catch(Exception e){
			Log.logException(e);
		}
		
	}
	
	/**
	 * Drops the product's entry and rewrites both registers with the suite list as read. It then
	 * deletes the properties record stored for this product id in the product's install location.
	 */
	public static void unregisterProduct(Product product){
		//get suites
		Collection suitePaths=readSuitePaths();
		
		//get products
		ServerList serverList=readInstalledProducts();
	
		//remove product
		serverList.removeByName(product.getId());
		
		//write register
		writeInstallation(suitePaths, serverList);	
		removeProduct(new File(product.getInstallRecord().getLocation()), product.getId());	
	}
	
	/**
	 * Removes only the current suite path from the suite list; the products register is read and
	 * written back as it is. Failures are logged at debug level only.
	 */
	public static void unregisterCurrentSuite(){
		try{
			String curSuitePath=InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();	
			Collection suitePaths=readSuitePaths();
			ServerList serverList=readInstalledProducts();
			suitePaths.remove(curSuitePath);
			writeInstallation(suitePaths, serverList);			
		}catch(Exception e){
			Log.debug(e);
		}
	}
	
	/**
	 * Returns null, not an empty array, when no registered suite still has a product installation
	 * marker.
	 */
	public static String[] listSuitePaths(){
		Collection suitePaths=readSuitePaths();
		if(suitePaths!=null&&suitePaths.size()>0){
			String[] paths=new String[suitePaths.size()];
			suitePaths.toArray(paths);
			return paths;
		}else{
			return null;
		}		
	}
	
	/**
	 * Applies the installed product records to the given products.
	 */
	public static void updateProducts(Product[] products){
		updateProductsFor(null, products, ProductScope.All);
	}
	
	/**
	 * VPOnly scope sets install records only on VpProduct instances and never descends into
	 * features.
	 */
	public static void updateVpOnlyProducts(Product[] products){
		updateProductsFor(null, products, ProductScope.VPOnly);
	}
	
	/**
	 * Passing the installer lets a register holding a single entry narrow the product list through
	 * filterProducts.
	 */
	public static void refreshVpProducts(UpdateInstaller updateIns){
		updateProductsFor(updateIns, updateIns.getProducts(), ProductScope.VPOnly);
	}
	
	/**
	 * NonVPOnly scope touches only products that are not VpProduct instances, and it does visit
	 * their features.
	 */
	public static void refreshNonVpProducts(UpdateInstaller updateIns){
		updateProductsFor(updateIns, updateIns.getProducts(), ProductScope.NonVPOnly);
	}
	
	public static void refreshAllProducts(Installer editionIns){
		updateProductsFor(editionIns, editionIns.getProducts(), ProductScope.All);
	}
	
	/**
	 * Loads the current products register and applies it to each product under the given scope.
	 * When the register holds exactly one entry named "ag", "lz" or "bpvawf" and an installer is
	 * supplied, the product array is replaced by installer.filterProducts with that name. For
	 * example, a register whose only entry is "lz" makes refreshAllProducts work on
	 * filterProducts("lz") instead of the installer's full list.
	 */
	private static void updateProductsFor(Installer installer, Product[] products, ProductScope scope){
		ServerList serverList=readInstalledProducts();
		
        String vpOnly = null;
        Log.debug("loadProductsInstallation: " + serverList);
        if(serverList!=null){
        	ServerEntry[] servers=serverList.toArray();
        	if(servers!=null){
        		if(servers.length==1){
        			ServerEntry server=servers[0];
        			if("ag".equals(server.getName())||"lz".equals(server.getName())||"bpvawf".equals(server.getName())){
        				vpOnly=server.getName();
        			}
        		}
        		// Logging only; the password slot carries the installation path here.
        		for(ServerEntry server: servers){Log.debug("> " + server.getName() + ", " + server.getPassword());}
        	}
        	
        	String[] dependencies = InstallationServices.getInstance().getInstallerMode().getDependencies();
        	for(int i=dependencies.length-1;i>=0;--i){Log.debug("x " + dependencies[i]);}
        }
		
        if(vpOnly!=null&&installer!=null){
        	products=installer.filterProducts(vpOnly);
        }        
		// A null product array leaves every install record untouched.
		if(products!=null){
        	for(Product product : products){
        		applyProductProperties(product, serverList, scope);
        	}
		}
	}
	
	
	/**
	 * Sets or clears the product's install record from the register entry with the same id, then
	 * recurses into features. Scope All touches every product, VPOnly only VpProduct instances,
	 * and NonVPOnly (the default branch) only the others. Products outside the scope keep their
	 * record, but their features are still visited unless the scope is VPOnly.
	 */
	private static void applyProductProperties(Product product, ServerList serverList, ProductScope scope){
		InstallRecord installRecord=product.getInstallRecord();					
		if(serverList!=null){
			
			boolean canApply;
			switch(scope){
				case All:
					canApply=true;
					break;
				case VPOnly:
					canApply=product instanceof VpProduct;
					break;
				default:
					canApply=!(product instanceof VpProduct);
			}
			boolean canResetRoot;
			if(canApply){
				ServerEntry server=serverList.findByName(product.getId());
				Log.debug("product properties, product: " + product.getId() + ", " + server);
				
				if(server!=null){
					//apply parent install
					installRecord.setProduct(server);
					canResetRoot=false;
				}else{
					//reset the product and root dir
					installRecord.setProduct((ServerEntry)null);
					// A product with no entry of its own may take its install directory from a
					// feature that has one, handled below.
					canResetRoot=true;
				}	
			}else{
				canResetRoot=false;
			}
					
			//access features
			if(scope!=ProductScope.VPOnly){
				Iterator features=installRecord.iterateFeatures();
				if(features!=null){
					while(features.hasNext()){
						Product feature=(Product)features.next();
						applyProductProperties(feature, serverList, scope);
		
						// Only the first feature that ends up with a product entry sets the
						// parent's display name and install directory, and only when the parent
						// had no entry itself. For example, with the parent unregistered and
						// features A (no entry) and B (registered), the parent takes whatever B's
						// record then reports as its install directory.
						if(canResetRoot&&feature.getInstallRecord().getProduct()!=null){	  					
		    				String root=feature.getInstallRecord().getInstallDirectory();
		    				installRecord.setDisplayName(root);
		    				installRecord.setInstallDirectory(root);
		    				canResetRoot=false;
		            	}  
					}
				}				
			}
                           	
		}else{
			// With no register at all the record is cleared, and features are not visited.
			installRecord.setProduct(((ServerEntry)null));
		}			
	}

	
	/**
	 * Returns suite paths from the suite list file, keeping only paths whose directory still has a
	 * product installation marker. Any later rewrite therefore drops suites that have disappeared.
	 * A missing or unreadable file yields an empty list, never null.
	 */
	private static Collection readSuitePaths(){
		Collection installations=new ArrayList();
      	File file=getConfigFile();

      	if(file!=null&&file.exists()){
      		try{
        		XmlDocumentLoader doc_loader=new XmlDocumentLoader();
        		DocumentWrapper doc=doc_loader.openFile(file, true);
      			XmlElement root=doc.getRootElement();
      			Iterator suites=root.childIterator(suiteTag);
      			if(suites!=null){
      				while(suites.hasNext()){
      					XmlElement suite=(XmlElement)suites.next();
      					String installPath=suite.getAttributeOrDefault(pathAttr, (String)null);
      					if(installPath!=null&&hasProductInstallation(installPath)){
      						installations.add(installPath);
      					}      					
      				}
      			}
        		doc_loader.close();        		
      		}catch(Exception e){
      			Log.debug(e);
      		}
      	}
      	
      	return installations;
	}
	
	/**
	 * Rewrites the suite list file from scratch and merges the product entries into the products
	 * register. The root id and time are copied from the existing file, or generated when the file
	 * is new. They are written only when the time is above zero, so a file that lacked IDT keeps
	 * lacking both. An empty product list deletes the products register instead.
	 */
	private static void writeInstallation(Collection suitePaths, ServerList serverList){
      	File file=getConfigFile();
      	long timestamp=0;
      	String guid=null;
      	if(file.exists()){
      		XmlDocumentLoader doc_loader=new XmlDocumentLoader();
    		DocumentWrapper doc=doc_loader.openFile(file, true);
  			XmlElement root=doc.getRootElement();
  			timestamp=root.getLongAttributeOrDefault(installationDateAttr, 0);
  			guid=root.getAttributeOrDefault(installationIdAttr, (String)null);  			
      	}else{
      		// Creates the config file's parent folders before the first write.
      		if(!file.getParentFile().exists()){
      			InstallationServices.getInstance().createDirectories(file.getParentFile());
      		}
      		timestamp=System.currentTimeMillis();
      		guid=IdFactory.nextId();
      	}
      	
		// Only the suite paths given are written; any path in the old file that is absent from
		// suitePaths is dropped.
		XmlDocumentLoader doc_loader=new XmlDocumentLoader();
		DocumentWrapper doc=doc_loader.createDocument();
		XmlElement root=doc.appendChild2(suitesTag);
		if(timestamp>0){
			root.setAttribute2(installationIdAttr, guid);
			root.setLongAttribute(installationDateAttr, timestamp);
		}
		Iterator suites=suitePaths.iterator();
		if(suites!=null){			
			while(suites.hasNext()){
				String installPath=(String)suites.next();
				root.appendChild2(suiteTag).setAttribute2(pathAttr, installPath);
			}
		}
		InstallationServices.getInstance().writeSerializedContent(doc_loader, file, true);
		doc_loader.close();

		// Resources is preferred. Bin is used only when the resources file is missing and a bin
		// file already exists, so a new register is created under resources.
		file=new File(new File(InstallationServices.getInstance().getInstallDirectory(), resourcesDir), productInstallationFile);
		if(!file.exists()){
			File file2=new File(new File(InstallationServices.getInstance().getInstallDirectory(), "bin"), productInstallationFile);
			if(file2.exists()){
				file=file2;
			}
		}
		
		if(serverList.size()>0){
			doc_loader=new XmlDocumentLoader();
			// Existing elements are updated in place, and elements whose product is no longer in
			// the list are left alone, so this step merges rather than rewrites. An unparsable
			// file is replaced by a fresh products element.
			if(file.exists()){
				try{
					doc=doc_loader.openFile(file, true);
					root=doc.getRootElement();
				}catch(Exception e){
					Log.debug("failed to read \"" + file + "\", the file will be overwrited.");
					doc=doc_loader.createDocument();
					root=doc.appendChild2(productsTag);
				}
			}else{
				doc=doc_loader.createDocument();
				root=doc.appendChild2(productsTag);
			}
			
			Iterator servers=serverList.iterator();
			if(servers!=null){				
				while(servers.hasNext()){
					ServerEntry server=(ServerEntry)servers.next();
					XmlElement element=null;
					Iterator svs=root.childIterator(productTag);
					if(svs!=null){				
						while(element==null&&svs.hasNext()){
							XmlElement sv=(XmlElement)svs.next();
							String id=sv.getAttributeOrDefault(idAttr, (String)null);
			            	// Stored ids from the listed set are mapped before comparing. An
			            	// element saved as "lz" or "vpuml" is therefore matched by an entry
			            	// named "vp", and its id attribute is then rewritten to that name.
			            	if("vpuml".equals(id)||"lz".equals(id)||"bpva".equals(id)||"ag".equals(id)){							
								id="vp";
							}else if("vpuml_integration_ec".equals(id)){
								id="vp_integration_ec";	
							}else if("vpuml_integration_ij".equals(id)){
								id="vp_integration_ij";
							}else if("vpuml_integration_nb".equals(id)){
								id="vp_integration_nb";		
							}else if("vpuml_integration_vs".equals(id)){
								id="vp_integration_vs";		
							}
			            	
			            	if(server.getName().equals(id)){
								element=sv;
							}
						}
					}
					if(element==null){
						element=root.appendChild2(productTag);
					}
					element.setAttribute2(idAttr, server.getName());
					element.setAttribute2(nameAttr, server.getUrl());
					element.setAttribute2(versionAttr, server.getUsername());
					element.setAttribute2(installationPathAttr, server.getPassword());
				}
			}	
			InstallationServices.getInstance().writeSerializedContent(doc_loader, file, true);
			doc_loader.close();
		}else{
			InstallationServices.getInstance().delete(file);
		}
	}

	/**
	 * Never returns null: a failure to resolve the canonical install directory yields an empty
	 * list.
	 */
	public static ServerList readInstalledProducts(){
		ServerList serverList=null;
		try{
			String curSuitePath=InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();
			serverList=scanInstalledProducts(curSuitePath);
		}catch(Exception e){
			Log.warn("failed on read installed products??");
			Log.debug(e);
			serverList=new ServerList();
		}
		
		return serverList;
	}

	
	/**
	 * Loads product entries from the register under dir, skipping elements without an
	 * installationPath. An entry is kept only if a properties record in its product directory
	 * names the same id and a suite path that still has a product installation marker. That suite
	 * path becomes the entry's tag. A parse error is logged, and whatever was collected so far is
	 * returned.
	 */
	private static ServerList scanInstalledProducts(String dir){
		ServerList serverList=new ServerList();		
		File file=new File(new File(dir, resourcesDir), productInstallationFile);
		if(!file.exists()){
			// The bin path is taken without checking it, so a file missing from both places just
			// yields an empty list.
			file=new File(new File(dir, "bin"), productInstallationFile);
		}
		Log.debug(">>> read installed products: " + file.exists() + ", " + file);
		if(file.exists()){
      		try{
        		XmlDocumentLoader doc_loader=new XmlDocumentLoader();
        		DocumentWrapper doc=doc_loader.openFile(file, true);
      			XmlElement root=doc.getRootElement();
      			Iterator it=root.childIterator(productTag);
      			if(it!=null){
      				while(it.hasNext()){
      					XmlElement element=(XmlElement)it.next();
      					String installPath=element.getAttributeOrDefault(installationPathAttr, (String)null);
      					
      					if(installPath!=null){
      						String id=element.getAttributeOrDefault(idAttr, (String)null);
			            	// Same id mapping as in writeInstallation, so register entries line up
			            	// with the ids read from properties records.
			            	if("vpuml".equals(id)||"lz".equals(id)||"bpva".equals(id)||"ag".equals(id)){							
								id="vp";
							}else if("vpuml_integration_ec".equals(id)){
								id="vp_integration_ec";	
							}else if("vpuml_integration_ij".equals(id)){
								id="vp_integration_ij";
							}else if("vpuml_integration_nb".equals(id)){
								id="vp_integration_nb";		
							}else if("vpuml_integration_vs".equals(id)){
								id="vp_integration_vs";		
							}
			            	
      						ServerEntry server=new ServerEntry(id, 
							element.getAttributeOrDefault(nameAttr, (String)null), 
							element.getAttributeOrDefault(versionAttr, (String)null), 
							installPath);
					
							File productDir=new File(installPath);
							InstalledProduct[] suites=readProductSuites(productDir);
						
							if(suites!=null&&suites.length>0){
								Log.debug("loading installed product: " + productDir+ ", " + server.getName() + ", " + suites.length);
				
								// addServer is called for each matching record with a valid suite
								// path, and the tag ends up as the last such path.
								for(int i=0;i<suites.length;++i){
									if(server.getName().equals(suites[i].getId())){
										String suitePath=suites[i].getSuitePath();
										if(hasProductInstallation(suitePath)){
											serverList.addServer(server);
											server.setTag(suitePath);
										}else{
											Log.debug("loading product with invalid suite path? " + suitePath);
										}
									}else{
										Log.debug("not match: " + suites[i].getId());
									}
								}
							}else{
								Log.debug("loading product with no installed info? " + server.getName());
							}
      						
      					}      					
      				}
      			}
        		doc_loader.close();     
            	
      		}catch(Exception e){
      			Log.debug(e);
      		} 		
		}	
		
		return serverList;
	}
  	
	
	/**
	 * Collects the suite records stored for a product directory, or returns null when the
	 * directory is missing or no complete record exists. Indexes below the dependency count read
	 * the unnumbered file in each dependency's data directory, or in the product directory for an
	 * empty name. After that, numbered files are read while they exist. With two dependencies, k=2
	 * reads suffix 1 and k=3 suffix 2, stopping at the first missing number.
	 */
	public static InstalledProduct[] readProductSuites(File productDir){
    	if(productDir.exists()){
        	String[] dataDirList = InstallationServices.getInstance().getInstallerMode().getDependencies();
  			Collection col=new ArrayList();
  			int dataDirCount = dataDirList==null?0:dataDirList.length;
  			// The second clause tests the suffix for the current k, so numbered files must run
  			// contiguously from 1; a gap hides every later file.
  			for(int k=0;k<dataDirCount||new File(productDir, suitePropertiesFile+(k-dataDirCount+1)).exists();++k){
				File propFile;
    			String dataDir = k<dataDirCount?dataDirList[k]:null;
    			if(dataDir==null){
					propFile=new File(productDir, suitePropertiesFile+(k-dataDirCount+1));
				}else if(dataDir.length()>0){
					propFile=new File(new File(productDir, dataDir), suitePropertiesFile);
				}else{
					propFile=new File(productDir, suitePropertiesFile);
				}
				
				if(propFile.exists()){
					Properties properties = new Properties();
						
					// A failed load leaves the Properties empty or partial, and such a record
					// survives only if all four keys came through.
					try {
						InputStream instream = new FileInputStream(propFile );
						try {					
							 properties.load(instream);
						} catch (Exception e) {
							Log.warn("Cannot load product property");
							Log.debug(e);
						}
						instream.close();
					} catch (Exception e2) {
						Log.warn("Cannot load product property... ");
						Log.debug(e2);						
					}
					
	        		if(properties!=null){
	        			String suitePath=properties.getProperty(suiteElement);
	        			String id=properties.getProperty(idKey);
	            		String productName=properties.getProperty(nameKey);
	            		String version=properties.getProperty(versionKey);  						
						
		            	if("vpuml".equals(id)||"lz".equals(id)||"bpva".equals(id)||"ag".equals(id)){							
							id="vp";
						}else if("vpuml_integration_ec".equals(id)){
							id="vp_integration_ec";	
						}else if("vpuml_integration_ij".equals(id)){
							id="vp_integration_ij";
						}else if("vpuml_integration_nb".equals(id)){
							id="vp_integration_nb";		
						}else if("vpuml_integration_vs".equals(id)){
							id="vp_integration_vs";		
						}
						
		            	// Records missing any of the four keys are ignored.
		            	if(suitePath!=null&&id!=null&&productName!=null&&version!=null){             			   
	        				col.add(new InstalledProduct(suitePath, id, productName, version, propFile));					
						}
	        			
	        		}
				}
  			}
			int size=col.size();
			if(size>0){
				InstalledProduct[] list=new InstalledProduct[size];
				col.toArray(list);
				return list;
			}
    	}
    	return null;
    }
	
	/**
	 * Writes the suite record for one product into the unnumbered file in the first data
	 * directory. If that file already exists, the record stored for this id is overwritten,
	 * wherever it lives. Otherwise the next free numbered file in the product directory is used;
	 * with name1 and name2 present and neither holding this id, name3 is written. The unnumbered
	 * file in every other data directory is then deleted. dataDirList must be non-empty.
	 */
	private static void writeProductProperties(File productDir, String[] dataDirList, String suitePath, String productName, String version, String productId){
		File propFile;
		String dataDir = dataDirList[0];
		if(dataDir.length()>0){
			propFile=new File(new File(productDir, dataDir), suitePropertiesFile);
		}else{
			propFile=new File(productDir, suitePropertiesFile);
		}
		
		if(propFile.exists()){
			propFile=null;
			
			InstalledProduct[] list=readProductSuites(productDir);
			int size = list==null?0:list.length;
		
			for(int i=0;propFile==null&&i<size;++i){
				InstalledProduct ip = list[i];
				if(ip.getId().equals(productId)){
					propFile = ip.file;
				}
			}
			 
			// no entry for this product yet: pick the next free numbered file
			if(propFile==null){
				int no=1;
				propFile=new File(productDir, suitePropertiesFile+no++);
				while(propFile.exists()){
					propFile=new File(productDir, suitePropertiesFile+no++);
				}
			}
		}
		
		try {
			
			Properties properties = new Properties();
			properties.put(suiteElement, suitePath);
			properties.put(nameKey,productName);
			properties.put(versionKey,version);
			properties.put(idKey,productId);
			
			// Missing parent folders are inserted at the front while walking upward, so they are
			// created outermost first and each one is passed to the cleaner's trackPath.
			ArrayList<File> newDirs = new ArrayList<File>();
			File parentDir = propFile.getParentFile();
			while(parentDir!=null&&!parentDir.exists()){
				newDirs.add(0,parentDir);
				parentDir=parentDir.getParentFile();
			}
			
			for(File dir: newDirs){
				InstallationServices.getInstance().createDirectory(dir);
				InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(dir);	
			}
			
			InstallationServices.getInstance().saveProperties(properties, propFile);
			// The file is tracked only if saveProperties actually produced it.
			if(propFile.exists()){
				InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(propFile);
			}
        	
        	// Deletes the unnumbered file from every other data directory; numbered files in the
        	// product directory are untouched. A folder left empty is removed too, but only when
        	// its name is one of the listed ids.
        	if(dataDirList.length > 1){
        		File file;
        		for(int i=1;i<dataDirList.length;++i){
        			dataDir = dataDirList[i];
        			
        			if(dataDir.length()>0){
        				file=new File(new File(productDir, dataDir), suitePropertiesFile);
        			}else{
        				file=new File(productDir, suitePropertiesFile);
        			}	
        			
        			if(file.exists()){
        				InstallationServices.getInstance().delete(file);        				
        				
        				File parent = file.getParentFile();
        				if(parent!=null){
        					if("vpuml".equals(parent.getName())||"lz".equals(parent.getName())||"bpva".equals(parent.getName())||"ag".equals(parent.getName())){	
        						String[] names=parent.list();
        						if(names==null||names.length==0){
        							InstallationServices.getInstance().delete(parent);
        						}
        					}
        				}
        			}
        			
        		}
        	}

		} catch (Exception e) {		
			Log.error("failed on write product properties...");
			Log.logException(e);
		}
	}
	
	/**
	 * Deletes only the first record file whose stored id equals id; nothing happens when no record
	 * matches.
	 */
	private static void removeProduct(File productDir, String id){
    	InstalledProduct[] list=readProductSuites(productDir);
		int size = list==null?0:list.length;
		
		int i=0;
		while(i<size){
			InstalledProduct ip = list[i];
			if(id.equals(ip.getId())){
				InstallationServices.getInstance().delete(ip.file);
				i=size;
				break;
			}
			i++;
		}
	}
	
	/**
	 * A suite directory counts as installed when the marker file exists under resources or bin;
	 * readSuitePaths and scanInstalledProducts rely on this to drop stale paths.
	 */
	public static boolean hasProductInstallation(String dir){
		return new File(new File(dir, resourcesDir), "vpproductinstallation.xml").exists()||
			new File(new File(dir, "bin"), "vpproductinstallation.xml").exists();
	}
	
	/**
	 * Records where each shortcut currently lives, skipping shortcuts whose canonical path is null
	 * or missing on disk. An existing element is looked up by key, then by the alternative keys
	 * below. A matched alternative element is rewritten with the current key. The file is created
	 * when absent, and it is tracked for cleanup after writing.
	 */
	public static void saveShortcutInstallations(String dir, ShortcutInfo[] shortcuts){
		int len=shortcuts==null?0:shortcuts.length;
		if(len>0){
			File file=new File(new File(dir, resourcesDir), shortcutInstallationFile);
			XmlDocumentLoader doc_loader=new XmlDocumentLoader();
			DocumentWrapper doc=file.exists()?doc_loader.openFile(file):doc_loader.createDocument();
			// A failed open falls back to a new document, which drops the earlier records when
			// written.
			if(doc==null){
				doc=doc_loader.createDocument();
			}
			// Reuses the top-level shortcuts element, or appends one to an empty document.
			XmlElement root=getOrCreateChild(doc, shortcutsTag);			
			
			for(int i=0;i<len;++i){
				ShortcutInfo shortcut=shortcuts[i];
				if(shortcut.getCanonicalPath()!=null){
					try {
						File target=new File(shortcut.getCanonicalPath());
						if(target.exists()){
							String id=shortcut.getShortcutKey();
							XmlElement element=findElement(root, shortcutTag, idAttr, id);
							// Fallback order is the fixed vpuml_root_launcher variants, then the
							// toBpvaLauncherKey key, then the toAgLauncherKey key. Each registry
							// key is tried only when it differs from id.
							if(element==null&&id!=null){
								if("vpuml_launcher".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher");
								}else if("vpuml_launcher|all-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|all-share");
								}else if("vpuml_launcher|local-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|local-share");
								}else if("vpuml_launcher|user-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|user-share");
								}
								
								if(element==null){
									String bpvaId=ProductRegistry.toBpvaLauncherKey(id);
									if(!id.equals(bpvaId)){
										element=findElement(root, shortcutTag, idAttr, bpvaId);
									}
								}
								if(element==null){
									String agId=ProductRegistry.toAgLauncherKey(id);
									if(!id.equals(agId)){
										element=findElement(root, shortcutTag, idAttr, agId);
									}
								}		
								
							}
							if(element==null){
								element=root.appendChild2(shortcutTag);
							}
							// A matched element takes the current key, replacing whichever
							// alternative key it was stored under.
							element.setAttribute2(idAttr, id);
							element.setAttribute2(pathAttr, target.getCanonicalPath());
							element.setAttribute2(nameAttr,target.getName());
							element.setAttribute2(parentAttr,target.getParent());
						}
					} catch (Exception e) {
						// A failure affects only this shortcut; the remaining ones are still
						// recorded and the file is still written.
						Log.warn("Failed on save shortcut installation: " + shortcut.getShortcutKey());
						Log.debug(e);
					}
				}
			}
			InstallationServices.getInstance().writeSerializedContent(doc_loader, file, true);
			doc_loader.close();			
			InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(file);
		}
	}
	
	/**
	 * Copies the stored path, name and parent into each shortcut that has a matching element,
	 * using the same key fallbacks as saving. Shortcuts without a match are left unchanged. A
	 * missing file does nothing, and read errors are logged at debug level.
	 */
	public static void loadShortcutInstallations(String dir, ShortcutInfo[] shortcuts){
		int len=shortcuts==null?0:shortcuts.length;
		if(len>0){
			File file=new File(new File(dir, resourcesDir), shortcutInstallationFile);			
			if(file.exists()){
	      		try{
	        		XmlDocumentLoader doc_loader=new XmlDocumentLoader();
	    			DocumentWrapper doc=doc_loader.openFile(file, true);
		        	XmlElement root=doc.getRootElement();
		        	
		        	if(root!=null){
		    			for(int i=0;i<len;++i){
		    				ShortcutInfo shortcut=shortcuts[i];
		    				String id=shortcut.getShortcutKey();
			    			XmlElement element=findElement(root, shortcutTag, idAttr, id);
			    			if(element==null&&id!=null){
								if("vpuml_launcher".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher");
								}else if("vpuml_launcher|all-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|all-share");
								}else if("vpuml_launcher|local-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|local-share");
								}else if("vpuml_launcher|user-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|user-share");
								}	
								
								if(element==null){
									String bpvaId=ProductRegistry.toBpvaLauncherKey(id);
									if(!id.equals(bpvaId)){
										element=findElement(root, shortcutTag, idAttr, bpvaId);
									}
								}
								if(element==null){
									String agId=ProductRegistry.toAgLauncherKey(id);
									if(!id.equals(agId)){
										element=findElement(root, shortcutTag, idAttr, agId);
									}
								}	
								
			    			}
			    			
							if(element!=null){
								shortcut.setPaths(element.getAttributeOrDefault(pathAttr, (String)null), element.getAttributeOrDefault(nameAttr,(String)null), element.getAttributeOrDefault(parentAttr,(String)null));
							}
						}	    			
		        	}
		    		doc_loader.close(); 	
	      		}catch(Exception e){
	      			Log.debug(e);
	      		}		
			}
		}
	}
	
	/**
	 * Rewrites stored locations from the shortcuts' own values, but only for elements that already
	 * exist. Unlike saving, it never appends elements and does not check that the path exists. The
	 * file is written back and tracked even when nothing matched.
	 */
	public static void updateShortcutInstallations(String dir, ShortcutInfo[] shortcuts){
		int len=shortcuts==null?0:shortcuts.length;
		if(len>0){
			File file=new File(new File(dir, resourcesDir), shortcutInstallationFile);			
			if(file.exists()){
	      		try{
	        		XmlDocumentLoader doc_loader=new XmlDocumentLoader();
	    			DocumentWrapper doc=doc_loader.openFile(file, true);
		        	XmlElement root=doc.getRootElement();
		        	
		        	if(root!=null){
		    			for(int i=0;i<len;++i){
		    				ShortcutInfo shortcut=shortcuts[i];
		    				String id=shortcut.getShortcutKey();
			    			XmlElement element=findElement(root, shortcutTag, idAttr, id);
			    			if(element==null&&id!=null){
								if("vpuml_launcher".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher");
								}else if("vpuml_launcher|all-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|all-share");
								}else if("vpuml_launcher|local-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|local-share");
								}else if("vpuml_launcher|user-share".equals(id)){
									element=findElement(root, shortcutTag, idAttr, "vpuml_root_launcher|user-share");
								}	
								
								if(element==null){
									String bpvaId=ProductRegistry.toBpvaLauncherKey(id);
									if(!id.equals(bpvaId)){
										element=findElement(root, shortcutTag, idAttr, bpvaId);
									}
								}
								if(element==null){
									String agId=ProductRegistry.toAgLauncherKey(id);
									if(!id.equals(agId)){
										element=findElement(root, shortcutTag, idAttr, agId);
									}
								}	
								
			    			}
			    			
							if(element!=null){
								element.setAttribute2(idAttr, id);
								element.setAttribute2(pathAttr, shortcut.getCanonicalPath());
								element.setAttribute2(nameAttr, shortcut.getFileName());
								element.setAttribute2(parentAttr, shortcut.getParentPath());
							}
						}	    			
		        	}
		        	InstallationServices.getInstance().writeSerializedContent(doc_loader, file, true);
		        	doc_loader.close();
		        	InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(file);
	      		}catch(Exception e){
	      			Log.debug(e);
	      		}	
			}
			
		}
	}
	
	/**
	 * Removes elements by key, after findElement's id mapping, with no alternative-key fallback.
	 */
	public static void removeShortcutInstallations(String dir, ShortcutInfo[] shortcuts){
		int len=shortcuts==null?0:shortcuts.length;
		if(len>0){
			File file=new File(new File(dir, resourcesDir), shortcutInstallationFile);			
			if(file.exists()){
	      		try{
	        		XmlDocumentLoader doc_loader=new XmlDocumentLoader();
	    			DocumentWrapper doc=doc_loader.openFile(file, true);
		        	XmlElement root=doc.getRootElement();
		        	XmlElement element;
		        	if(root!=null){
		    			for(int i=0;i<len;++i){
		    				element=findElement(root, shortcutTag, idAttr, shortcuts[i].getShortcutKey());
		    				if(element!=null){
		    					root.removeChild3(element);
							}
						}	    			
		        	}
		        	// When no children remain, the loader is closed before the file is deleted
		        	// instead of being rewritten.
		        	if(root.getChildCount()==0){
		        		doc_loader.close();
		        		InstallationServices.getInstance().delete(file);
		        	}else{
		        		InstallationServices.getInstance().writeSerializedContent(doc_loader, file, true);
		        		doc_loader.close();
		        	}
	      		}catch(Exception e){
	      			Log.debug(e);
	      		}
			}			
		}
	}
	
		
	/**
	 * Returns the existing top-level element with that name, or appends a new one to the document.
	 */
	private static XmlElement getOrCreateChild(DocumentWrapper doc, String name){
		XmlElement element=doc.getChild(name, 0);
		if(element==null){
			element=doc.appendChild2(name);
		}
		return element;
	}
	
	/**
	 * Returns the first child whose attribute equals id, or null. For the id attribute, stored
	 * values in the listed set are mapped first. Searching for "vp" therefore finds an element
	 * stored as "ag", while searching for "ag" finds nothing.
	 */
	private static XmlElement findElement(XmlElement root, String childName, String attr, String id){
		Iterator it=root.childIterator(childName);
		if(it!=null){
			while(it.hasNext()){
				XmlElement element=(XmlElement)it.next();
				String key=element.getAttributeOrDefault(attr, (String)null);
				//fix id (bpva, ag, lz)
				if(attr.equals(idAttr)){
					if("vpuml".equals(key)||"lz".equals(key)||"bpva".equals(key)||"ag".equals(key)){							
						key="vp";
					}else if("vpuml_integration_ec".equals(key)){
						key="vp_integration_ec";	
					}else if("vpuml_integration_ij".equals(key)){
						key="vp_integration_ij";
					}else if("vpuml_integration_nb".equals(key)){
						key="vp_integration_nb";		
					}else if("vpuml_integration_vs".equals(key)){
						key="vp_integration_vs";		
					}
				}
				if(id.equals(key)){
					return element;
				}
			}
		}
		return null;
	}

	
	/**
	 * Picks the suite list file from the location given by LicenseFileLocator, accepted when the
	 * file does not exist yet or is both readable and writable. On Windows, C:\ is tried next. If
	 * nothing qualifies, every tested path is logged and shown in a modal error dialog, and null
	 * is returned.
	 */
	private static File getConfigFile(){
		Collection testDirs=new ArrayList();
		File file = LicenseFileLocator.findLicenseFile(suiteInstallationFile);
		if(file!=null&&(!file.exists()||(file.canRead()&&file.canWrite()))){
			return file;
		}else if(file!=null){
			testDirs.add(file);
		}
		
		if(SystemUtil.isWindows()){
	        File[] uds;
	        
        	//root
    		uds = (new File[]{new File("C:\\")});
        	if(uds!=null){
	        	for(int i=0;i<uds.length;++i){
	        		file = findConfigFileCandidate(uds[i], testDirs);
	        		if(file!=null){
	        			return file;
	        		}
	        	}
	        }
        	
		}
		
		StringBuffer buffer = new StringBuffer(); 
		File[] files= new File[testDirs.size()];
		testDirs.toArray(files);
		int len = files==null?0:files.length;
		if(len>0){
			buffer.append("\n\nWe have tested the following Directory/File(s): ");
			for(int i=0;i<len;++i){
				buffer.append("\n    ").append(files[i].getPath());
			}
		}
		Log.error("Failed to read/write config file for installed suite(s). This program should not run normally.");
		Log.error(buffer.toString());
		JOptionPane.showMessageDialog(null, "Failed to read/write config file for installed suite(s). \nThis program should not run normally."
			+ buffer.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		return null;
	}
	
	/**
	 * Returns the config file in the given directory if it can be used,
	 * recording every tested directory and file in testDirs.
	 */
	private static File findConfigFileCandidate(File rootDir, Collection testDirs){
		File file;
		testDirs.add(rootDir);

		// The directory must exist and be readable and writable. A file that exists there but
		// cannot be both read and written is rejected.
		if(rootDir.exists()&&rootDir.canRead()&&rootDir.canWrite()){
			file = new File(rootDir,suiteInstallationFile);
			testDirs.add(file);
			if(!file.exists()||(file.canRead()&&file.canWrite())){
				return file;
			}
		}
		return null;
	}
	
	/**
	 * Private constructor; every member is static.
	 */
	private InstallationStore(){
	}
	
}
