/*
 * File-copy listener that records each copied file and created directory in an install record,
 * records copy failures there too, and skips any destination named vpupdate.xml.
 */
package com.vp.platform.installer.action;

import java.io.File;

import app.install3.InstallRecord;
import app.update2.FileCopyListener;

class RecordingCopyListener implements FileCopyListener {

	final InstallRecord delegate;
	
	final PostInstallAction action;

	RecordingCopyListener(PostInstallAction action, InstallRecord delegate) {
		super();
				
		this.action = action;
		this.delegate = delegate;
	}

	public boolean shouldCopy(File source, File destination) {
		boolean copy = true;
		// Matched by file name only, so vpupdate.xml in any directory is neither copied nor
		// recorded.
		if(destination.getName().equals("vpupdate.xml")) {
			copy = false;
		}
		return copy;
	}

	public void onCopied(File source, File destination, boolean overwritten) {
		delegate.recordInstalledFile(destination);
	}

	public void onCopyFailed(File source, File destination, Exception exception) {
		delegate.addFailure(destination, exception);
	}

	public void onDirectoryCreated(File directory) {
		delegate.recordInstalledFile(directory);
	}

}
