/*
 * Wraps one download item in a one-element batch and registers itself with the handler, so cancel
 * reports can read its progress.
 */
package app.update.ui;

import app.download2.DownloadBatch;
import app.download2.DownloadItem;

class DownloadTask extends DownloadBatch {

	final DownloadStage stage;
	
	public DownloadTask(DownloadStage downloadStage, DownloadItem item,
			DownloadHandler callback) {
		
		super(new DownloadItem[] { item }, callback);
		this.stage = downloadStage;
		callback.setTask(this);
	}
}
