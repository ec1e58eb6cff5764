/*
 * Viewer entry point: points installer services at the working directory, starts logging, takes
 * the last existing path from the arguments, on macOS registers for startup notifications and
 * waits a second, then runs class "v.RD" with that file or with no arguments.
 */
package app.zenravik;

import java.io.File;

import app.license.MainInvoker;
import app.util.Log;
import app.util.SystemUtil;
import app.installer3.InstallationServices;
import app.installer3.FileOnlyInstallerService;
import app.installer.InstallLog;

public class ZenraVikLauncher {

	public static void main(String[] args) {
		
	    // One try covers both steps, so a failure setting the installer service also skips
	    // logging; both are ignored.
	    try {
		    InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
            InstallLog.startLogging("license_viewer", ".log", false);
	    } catch (Throwable t) {
	        // ignore
	    }
	    
	    File initialFile = null;
		
        int len = args == null ? 0 : args.length;
        // "-debug" turns on debug logging; any other argument naming an existing path becomes the
        // file, the last one winning.
        for (int i = 0; i < len; i++) {
            if ("-debug".equals(args[i])) {
                Log.setDebug(true);
            } else {
            		try {
	            		File f = new File(args[i]);
	            		if (f.exists()) {
	            			initialFile = f;
	            		}
            		} catch (Exception e) {
            			// ignore
            		}
            }
        }
		
        try {
            if (SystemUtil.isMacOsX()) {
                LicenseStartupRegistrar.registerListener();
                // Waits one second after registering before opening the initial file; an interrupt
                // is logged.
                try {
                    Thread.sleep(1000); // hack
                } catch (Exception e) {
                    Log.logError(e);
                }
            }
        } catch (Throwable t) {
            Log.logError(t);
        }
	
		openFile(initialFile);
	}
	
    /**
     * Synchronized so calls from main and the startup listener run one at a time; a null file
     * passes null arguments and any exception is ignored.
     */
    static synchronized void openFile(File file) {
        try {
        		if (file != null) {
        			MainInvoker.runMain("v.RD", new String[] { file.getAbsolutePath() });
            } else {
            		MainInvoker.runMain("v.RD", null);
            }
        } catch (Exception ex) {
            // ignore
        }
    }
    
}
