/*
 * Line sink for a launched process that sends error-stream lines to the error log and drops
 * standard-output lines.
 */
package com.vp.platform.installer.launch;

import app.process.LineSink;
import app.util.Logger;

class LauncherOutputListener implements LineSink {
	
	final IDELauncher launcher;
	
	LauncherOutputListener(IDELauncher launcher) {
		super();
		this.launcher = launcher;
	}
	
	public void writeError(String line) {
		Logger.logError(line);
	}
	
	public void writeOutput(String line) {
		// output lines are ignored
	}
	
}
