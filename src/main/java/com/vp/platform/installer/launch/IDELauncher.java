/*
 * Shared launch flow for IDE integrations. run sets up the installer and a file-only service
 * rooted at the working directory, loads the stored record for the product a subclass creates, and
 * checks that the product was installed from this installation directory. If so it builds a java
 * command that runs sderunner.SDERunner from the subclass's launcher library, passing IDE type and
 * path as system properties, and starts it as a separate process; otherwise it shows a message
 * dialog. The method then exits the JVM with status 0.
 */
package com.vp.platform.installer.launch;

import java.io.File;

import javax.swing.JOptionPane;

import app.install2.InstallationStore;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.installer4.VisualParadigmInstaller;
import app.license.LookAndFeelSetup;
import app.model.ServerEntry;
import app.process.ExecutionManager;
import app.process.NativeExecution;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.util.Logger;

public abstract class IDELauncher {
	
	public final void run() {
		//	initialize
		Installer registry = new VisualParadigmInstaller();
		InstallationServices.getInstance().setInstallerMode(registry);
		InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
		LookAndFeelSetup.setup();
		
		try {
			// - Create command line arguments
				String javaHome = System.getProperty("java.home");
				// Uses the java binary of the running JVM, so the child process runs on the same
				// runtime.
				String javaCmd = javaHome+File.separator+"bin"+File.separator+"java";
				
				ProductDescriptor product = createProduct();
				InstallationStore.updateProducts(new Product[]{product});
				
				// A null server entry in the install record is treated as not installed.
				ServerEntry server = product.getInstallRecord().getProduct();
				if(server != null) {
					String installPath = product.getInstallRecord().getLocation();
					
					File jarFile = null;
					if(installPath != null) {
						jarFile = new File(installPath);
					}
					
					
					if(jarFile !=null && jarFile.exists() == true) {
						File vpDir = InstallationServices.getInstance().getInstallDirectory();
						try {
							String vpPath = vpDir.getCanonicalPath();
							String svpPath = server.getTag();
							// The entry's tag must equal this installation's canonical directory;
							// a product recorded from another installation directory gets a dialog
							// pointing there instead.
							if(vpPath.equals(svpPath)){
								
								//	check product configuration directory
								String[] subdirs = product.getConfigDirs();
								int i= 0;
								// subdirs[0] is tried first with no length check; i is left at 1
								// so the loop below continues from the second entry.
								File libraryFile = new File(installPath + File.separator + subdirs[i++] + File.separator + getLauncherLibraryName());
								
								if(!libraryFile.exists()) {
									//	alternative paths
									int count = subdirs.length;
									// Stops at the first existing file; if none exists, the last
									// candidate path is used as it is.
									for(; !libraryFile.exists() && i < count; ++i) {
										libraryFile = new File(installPath + File.separator + subdirs[i] + File.separator + getLauncherLibraryName());
									}
								}
								String javaResFile = libraryFile.getPath();
								
								// sde.idepath is the install path with getExtraPathForIDE appended
								// directly, with no separator added.
								String[] cmd = {
									javaCmd,
									"-Dsde.idetype="+getIdeType(product, jarFile),
									"-Dsde.idepath="+installPath+getExtraPathForIDE(),
									"-classpath",
									javaResFile,
									"sderunner.SDERunner"
								};
								
								// Joined with trailing spaces only for the log line; the process
								// itself receives the array.
								StringBuffer execJoin = new StringBuffer();
								for(int cm=0, cmCount=cmd.length; cm < cmCount; ++cm){
									execJoin.append(cmd[cm] + " ");
								}
								
								Logger.log("************ launch : " + System.getProperty("line.separator") + execJoin.toString());
								
								//	run
								NativeExecution ex = ExecutionManager.getInstance().createNativeExecution();
								ex.setCommand(cmd);
								ex.setLineSink(new LauncherOutputListener(this));
								
								// Starts the process without waiting for it or reading its
								// streams.
								Runtime.getRuntime().exec(cmd);
							}
							else{
								JOptionPane.showMessageDialog(null, product.getFullName()+
									" (installed by Visual Paradigm "+ "\"" + installPath +"\"" +
										"is not belong to this Visual Paradigm " + "\"" + 
										vpDir.getAbsolutePath() +  "\"" + ".\n\n" +
										"Please go to \"" + svpPath + "\" to start " + product.getFullName() + "." );
							}
						} catch (Exception e) {
							// ignored
						}
					}
					else{
						JOptionPane.showMessageDialog(null, "Startup Failed. Installation directory not found: \""+ installPath +"\".", "Visual Paradigm", 0);
					}
					
				}
				else {
					JOptionPane.showMessageDialog(null, product.getFullName()+" has not been installed.", "Visual Paradigm", 0);
				}
		}
		catch(Exception e) {
			Logger.logException(e);
		}
		// Reached after a launch as well as after any dialog, so run never returns normally.
		System.exit(0);
	}
	
	protected abstract ProductDescriptor createProduct();
	
	protected abstract String getLauncherLibraryName();
	
	/**
	 * idePath is the product's install directory.
	 */
	protected abstract String getIdeType(ProductDescriptor product, File idePath);
	
	/**
	 * Default adds nothing; subclasses may return a suffix appended to the install path.
	 */
	protected String getExtraPathForIDE(){
		return "";
	} 
	
}
