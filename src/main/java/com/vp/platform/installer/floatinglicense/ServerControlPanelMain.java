/*
 * Entry point that runs the main method of a named class through MainInvoker, reporting any
 * exception.
 */
package com.vp.platform.installer.floatinglicense;

import app.license.MainInvoker;
import app.util.Logger;

public class ServerControlPanelMain {

	public static void main(String[] args) {
		try {
			MainInvoker.runMain("v.RF", new String[0]);
		}
		catch(Exception e) {
			Logger.reportException(e);
		}
	}
	
}
