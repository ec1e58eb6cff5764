/*
 * Runnable that starts the license server by calling StartServerMain.main on its own thread and
 * reports any exception raised.
 */
package com.vp.platform.installer.floatinglicense;

import app.util.Logger;

final class ServerStartRunnable implements Runnable {
	
	final String[] args;
	
	ServerStartRunnable(String[] args) {
		super();
		
		this.args = args;
	}
	
	public void run() {
		try {
			StartServerMain.main(args);
		}
		catch(Exception e) {
			Logger.reportException(e);
		}
	}
	
}
