/*
 * Message listener that writes each reported string to the application logger.
 */
package com.vp.platform.installer.action;

import app.license.MessageListener;
import app.util.Logger;

class LogListener implements MessageListener {

	final PostInstallAction action;
	
	LogListener(PostInstallAction action) {
		super();
		
		this.action = action;
	}
	
	public void report(String value) {
		Logger.logMessage(value);
	}

}
