/*
 * Entry point that runs the license server's main with an empty argument array and reports any
 * exception.
 */
package com.vp.platform.installer.floatinglicense;

import app.license.MainInvoker;
import app.util.Logger;

public class StartServerMain {

	public static void main(String[] args) {
		try {
			MainInvoker.runMain("LicenseServer", new String[0]);
		}
		catch(Exception e) {
			Logger.reportException(e);
		}
	}
	
}
