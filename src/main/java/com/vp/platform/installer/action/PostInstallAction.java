/*
 * Installs macOS launcher stubs for the edition resolved from the current mode code, and logs any
 * failure. Everything else runs only in unattended mode and works on the Installer that
 * PreInstallAction stored in InstallationServices. In that mode it makes sure the resources
 * directory exists and copies each product's file rules down its feature tree. It writes the
 * workspace info file and resources/appConfig.properties from the stored LocaleSettings, moves
 * license.prop from the installer directory into resources, and writes resources/.vpapp.xml when
 * an activation code was stored. It then calls execute on the Installer and returns true when it
 * completes.
 */
package com.vp.platform.installer.action;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.belrerix.FileCopyRule;
import app.belrerix.ProductFileConfig;
import app.install2.InstallerConfig;
import app.install3.InstallRecord;
import app.install3.LocaleSettings;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.license.LicenseFileLocator;
import app.license.MacStubInstaller;
import app.product.ShortcutContainer;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.update2.FileUtils;
import app.util.Log;
import app.util.SystemUtil;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

/**
 * Perform the actual post-installation.  Mainly copying of files.
 */
public class PostInstallAction extends AbstractInstallAction {
	@Override
	public boolean install(InstallerContext context) {
		// The macOS stub step runs in both attended and unattended mode, and a failure here does
		// not stop the rest of the method.
		if (SystemUtil.isMacOsX()) {
			ShortcutContainer edition = InstallerConfig.resolveEdition(
					InstallationServices.getInstance().getModeCode());
			try {
				MacStubInstaller.installMacStubs(
						InstallationServices.getInstance().getInstallDirectory(), 
						new ShortcutContainer[] { edition }, new LogListener(this));
			} catch (Exception e) {
				Log.log(e);
			}
		}
        
		if (context.isUnattended()) {
			Installer settings = InstallationServices.getInstance().getInstallerMode();
			
			File installDir = InstallationServices.getInstance().getInstallDirectory();
			// Ensures the resources directory exist
			File resourceDir = new File(installDir, "resources");
			if (!resourceDir.exists()) {
				InstallationServices.getInstance().createDirectory(new File(installDir, "resources"));
			}
			
			// Ensure copying of product-specific files
			Product[] products = settings.getProducts();
			// A null product array is treated as empty, so no product files are copied.
			int productCount = products == null? 0 : products.length;
			for (int i = 0; i < productCount; i++) {
				copyFiles(products[i], installDir);
			}
			
			// Set appConfig.properties under the resources dir
			LocaleSettings locale = settings.getOptions();
			// In the shown code the options come from ConfigReader's WorkspaceSetting element;
			// when getOptions returns null, neither the workspace info file nor
			// appConfig.properties is written.
			if (locale != null) {
                // Create workspace info file in the user home if not present
				if (LocaleSettings.isNotEmpty(locale.getInstallLanguage())) {
			        try {
						// getInstallLanguage holds the workspaceDir attribute, because
						// ConfigReader stores it there. This step creates that workspace directory
						// when it is missing, and a failure is only logged.
						if (!new File(locale.getInstallLanguage()).exists()) {
							InstallationServices.getInstance().createDirectories(new File(locale.getInstallLanguage()));
						}
					} catch (Exception e) {
						Log.log(e);
					}
					
					File vpWorkspaceInfo = LicenseFileLocator.findLicenseFile(".vpworkspaceinfo");
					// When the info file found by LicenseFileLocator does not exist, its parent is
					// created and four lines are appended: the workspace directory, "true", the
					// workspace directory again, and the absolute path LicenseFileLocator gives
					// for "ws".
					if (!vpWorkspaceInfo.exists()) {
                        if (!vpWorkspaceInfo.getParentFile().exists()) {
                            InstallationServices.getInstance().createDirectories(vpWorkspaceInfo.getParentFile());
                        }
						InstallationServices.getInstance().appendLine(locale.getInstallLanguage(), vpWorkspaceInfo.getAbsolutePath());
						InstallationServices.getInstance().appendLine("true", vpWorkspaceInfo.getAbsolutePath());
						InstallationServices.getInstance().appendLine(locale.getInstallLanguage(), vpWorkspaceInfo.getAbsolutePath());
						File xmlFile = LicenseFileLocator.findLicenseFile("ws");
						InstallationServices.getInstance().appendLine(xmlFile.getAbsolutePath(), vpWorkspaceInfo.getAbsolutePath());
					} else {
						try {
							FileInputStream inputStream = new FileInputStream(vpWorkspaceInfo);
							BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
							String[] data;
							try {
                                // load all workspaces excluding the matching path
                                Collection<String> workspaces = new ArrayList<>();
                                String line = reader.readLine();
                                // If the first line equals the info file's own absolute path, the
                                // content is treated as empty. Otherwise every line except those
                                // equal to that path is kept, in order.
                                if (vpWorkspaceInfo.getAbsolutePath().equals(line)) {
                                    data = new String[0];
                                } else {
                                    while (line != null) {
                                        if (!vpWorkspaceInfo.getAbsolutePath().equals(line)) {
                                            workspaces.add(line);
                                        }
                                        line = reader.readLine();
                                    }
                                    data = new String[workspaces.size()];
                                    workspaces.toArray(data);
                                }
							} finally {
								reader.close();
							}

                            // With no kept lines the same four-line entry is appended, except that
                            // the last line is user.home plus "vpworkspace" instead of the "ws"
                            // path.
                            if (data.length == 0) {
                                // add the workspace to the workspaces
                                InstallationServices.getInstance().appendLine(locale.getInstallLanguage(), vpWorkspaceInfo.getAbsolutePath());
                                InstallationServices.getInstance().appendLine("true", vpWorkspaceInfo.getAbsolutePath());
                                InstallationServices.getInstance().appendLine(locale.getInstallLanguage(), vpWorkspaceInfo.getAbsolutePath());
                                String workspace = System.getProperty("user.home") + File.separator + "vpworkspace";
                                InstallationServices.getInstance().appendLine(workspace, vpWorkspaceInfo.getAbsolutePath());
                            } else {
								// Otherwise the content is rebuilt in memory. The workspace
								// directory W replaces the first line, data[1] follows, W is
								// inserted again before data[2], and the rest follow. For example,
								// kept lines a, b, c, d give W, b, W, c, d, and only a, b give W,
								// b.
								ByteArrayOutputStream output = new ByteArrayOutputStream();
								try {
									PrintStream out = new PrintStream(output);
									try {
										int countData = data == null ? 0 : data.length;
										out.println(locale.getInstallLanguage());
										for (int i = 1; i < countData; i++) {
											if (i == 2) {
												out.println(locale.getInstallLanguage());
											}
											out.println(data[i]);
										}
									} finally {
										out.close();
									}
								} finally {
									output.close();
								}
                                // toByteArray is read after both streams are closed, which works
                                // because closing a ByteArrayOutputStream keeps its buffer. The
                                // whole content goes to writeBytes in a single call.
                                InstallationServices.getInstance().writeBytes(
                                        output.toByteArray(), vpWorkspaceInfo);
							}
						} catch (Exception ignore) {
							Log.log(ignore);							
						}
					}
				}
				// appConfig.properties is saved under resources whenever locale is non-null, even
				// when the workspace directory was empty.
				File xmlFile = new File(installDir, "resources");
				locale.saveToFile(new File(xmlFile, "appConfig.properties"));
			}
			
			// Copy license file
	        File installerLicenseFile = new File(InstallationServices.getInstance().getInstallerService().getInstallerDir(), "license.prop");
	        // After license.prop is copied into resources, the original is deleted only if the
	        // copy exists, and the copy is tracked with the registry's cleaner. If the copy
	        // throws, the error is logged and the original stays.
	        if (installerLicenseFile.exists()) {
	        	File resourceDir2 = new File(installDir, "resources");
				File licenseFile = new File(resourceDir2, "license.prop");
				try {
					InstallationServices.getInstance().copyFile(installerLicenseFile, licenseFile);
							
		            if(licenseFile.exists()) {
		                InstallationServices.getInstance().delete(installerLicenseFile);
		                InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(licenseFile);
		            }
				} catch (Exception ignored1) {
					Log.log(ignored1);
				}
		    }
	        
	        // Generate the activation code file
	        boolean isActivationCodeAvailable = false;
	        // PreInstallAction stores the activation code and installation id through setTitles. A
	        // null code skips .vpapp.xml and leads to the plain completion message.
	        String activationCode = settings.getPrimaryTitle();
	        String installationId = settings.getSecondaryTitle();
	        if (activationCode != null) {
	        	File resourceDir2 = new File(installDir, "resources");
	        	File vpApp = new File(resourceDir2, ".vpapp.xml");
				
				XmlDocumentLoader loader = new XmlDocumentLoader();
				// The document has a VPApp root with activation-code and installation-id children,
				// and the written file is tracked with the cleaner like the license copy.
				XmlElement vpAppEle = loader.createDocument().appendChild2("VPApp");
				vpAppEle.appendChild2("activation-code").appendTextNode(activationCode);
				vpAppEle.appendChild2("installation-id").appendTextNode(installationId);
				InstallationServices.getInstance().writeSerializedContent(loader, vpApp, true);
				loader.close();
				InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(vpApp);
				
				isActivationCodeAvailable = true;
	        }
	        
	        // execute runs only after every resources file above has been written. The message
	        // printed afterwards depends on whether .vpapp.xml was produced.
	        settings.execute();
	        if (isActivationCodeAvailable) {
	        	Log.info("Installation success. We will send you an email that requests you to approve this installation shortly.");
	        	Log.console().println("Installation success. We will send you an email that requests you to approve this installation shortly.");
	        	
	        } else {
	        	Log.info("[Installation Completed]");
	        	Log.console().println("[Installation Completed]");
	        }
		}
		
		return true;
	}

	/**
	 * Reports no share of install4j's total progress.
	 */
	public int getPercentOfTotalInstallation() {
		return 0;
	}

	/**
	 * Copies this product's rules when its record is enabled or the product is already at its
	 * location. It then recurses into every feature the record yields, whether or not the parent
	 * qualified. Only ProductDescriptor instances get rules, and any other product gets null and
	 * copies nothing.
	 */
	private void copyFiles(Product product, File installDir) {
		if (product.getInstallRecord().isEnabled() || product.getInstallRecord().isProductAtLocation()) {
			ProductDescriptor desc = product instanceof ProductDescriptor? (ProductDescriptor) product : null;
			FileCopyRule[] rules = desc == null? null : ProductFileConfig.loadBelreRix(installDir, desc);
			copyFiles(product, rules);
		}
		
		Iterator<Product> features = product.getInstallRecord().iterateFeatures();
		if (features != null) {
			while (features.hasNext()) {
				copyFiles(features.next(), installDir);
			}
		}
	}
	
	/**
	 * Each rule's source is resolved against the suite install directory and its target against
	 * the record's location, then copied recursively with a RecordingCopyListener for that record.
	 * The record is marked complete even when there are no rules.
	 */
	private void copyFiles(Product product, FileCopyRule[] rules) {
		int numFiles = rules == null? 0 : rules.length;
		if (numFiles > 0) {
			InstallRecord location = product.getInstallRecord();
			
			File installDir = InstallationServices.getInstance().getInstallDirectory();
			String baseDir = location.getLocation();
			RecordingCopyListener listener = new RecordingCopyListener(this, location);
			
			for (int i = 0; i < numFiles; i++) {
				FileCopyRule copyRule = rules[i];
				FileUtils.copyRecursively(new File(installDir, copyRule.getSource()), new File(baseDir, copyRule.getTarget()), listener);
			}
		}
		
		product.getInstallRecord().setComplete(true);
	}
}
