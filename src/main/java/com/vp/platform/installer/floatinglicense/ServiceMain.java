/*
 * Service entry point that starts the license server on a new thread, turning on file logging only
 * when a debug marker file exists.
 */
package com.vp.platform.installer.floatinglicense;

import java.io.File;

import app.installer.InstallLog;
import app.util.Logger;

public class ServiceMain {

	public static void main(String[] args) {
		
		// check debug file to output service log on demand
		String tmpDir = System.getProperty("java.io.tmpdir", ".");
		File debugFile = new File(tmpDir, "installer.debug");
		if(debugFile.exists()) {
			InstallLog.startLogging("license_server_service", ".log");
		}
		
		try {
			ServerStartRunnable serverStartRunnable = new ServerStartRunnable(args);
			new Thread(serverStartRunnable).start();
		}
		catch(Exception e) {
			Logger.reportException(e);
		}
	}
	
}
