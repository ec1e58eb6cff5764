/*
 * Adapts a download fetcher's callbacks to pause control. Only onBytesRead has behaviour: it
 * blocks in the owner's confirmer while paused and then returns true.
 */
package app.update;

import java.io.File;

import app.update2.Component2;

class DownloadListener implements app.download2.DownloadListener {
	final UpdateDownloader owner;
    DownloadListener(UpdateDownloader owner) {
		this.owner = owner;
	}
	
	public void onComplete(Component2 component, boolean success) {
	}

	public boolean onBytesRead(Component2 component, int bytes) {
        owner.confirmer.awaitResume();
        
		return true;
	}

	public boolean prepare(Component2 component) {
		return false;
	}

	public void onFileDone(File destinationFile) {
		
	}

}
