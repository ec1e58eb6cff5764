/*
 * Message handler that puts the current local time in front of each message and appends the result
 * as one line to a given log file through the installation services.
 */
package com.vp.platform.installer.action;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.installer3.InstallationServices;
import app.util.MessageHandler;

class TimestampedLogger implements MessageHandler {

	private SimpleDateFormat dateFormat;
	
	final PreInstallAction action;
	
	final File logFile;

	TimestampedLogger(PreInstallAction action, File logFile) {
		super();
		
		this.action = action;
		this.logFile = logFile;
		
		// One formatter per handler; each line starts with a prefix of the form "[yyyy/MM/dd
		// HH:mm:ss] " followed by the message.
		dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	}

	public void onMessage(String message, int type) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(dateFormat.format(new Date()));
		sb.append("] ");
		sb.append(message);
		
		InstallationServices log = InstallationServices.getInstance();
		log.appendLine(sb.toString(), logFile.getAbsolutePath());
	}

}
