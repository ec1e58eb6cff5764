/*
 * Entry point that asks the license server to stop by running its main with the -shutdown
 * argument.
 */
package com.vp.platform.installer.floatinglicense;

import app.license.MainInvoker;
import app.util.Logger;

public class ShutdownServerMain {

	public static void main(String[] args) {
		try {
			MainInvoker.runMain("LicenseServer", new String[]{"-shutdown"});
		}
		catch(Exception e) {
			Logger.reportException(e);
		}
	}
	
}
