/*
 * Receives the outcome of one row's single-file download. On success it marks the row downloaded
 * and lets the stage move on; otherwise it marks the row failed and attaches a retry listener.
 * DownloadTask registers itself here so that a cancel can report its progress.
 */
package app.update.ui;

import app.download.ui.DownloadResultView;
import app.download2.BatchCallback;
import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;
import app.update2.ComponentListener2;
import app.update2.FileChecksum;
import app.util.Log;

class DownloadHandler implements BatchCallback {
	private DownloadResultView row;
	private int index;
	private DownloadItem download;
	private DownloadTask task;
	
	final DownloadStage stage;

	public DownloadHandler(DownloadStage stage, DownloadResultView row,
			int index, DownloadItem download) {
		this.stage = stage;
		this.row = row;
		this.index = index;
		this.download = download;
	}

	void setTask(DownloadTask task) {
		this.task = task;
	}

	@Override
	public ProgressPanel getOwner() {
		return stage.owner3.activeProgress;
	}

	@Override
	public ComponentListener2 getListener() {
		return null;
	}

	@Override
	public void onCompleted(DownloadItem[] files) {
		DownloadResultView v = row;
		DownloadItem item = download;
		v.scrollToVisible();

		boolean valid = true;
		// A non-empty files array counts as failure. Otherwise the downloaded file's checksum must
		// equal the value the item returns from getDownloadUrl, and any exception also counts as
		// failure.
		if(files != null && files.length > 0) {
			valid = false;
		} else {
			try {
				String expected = v.getItem().getDownloadUrl(); 
				String actual = FileChecksum.computeChecksum(item.getFile(), v.getItem().getName());
						
				if(expected.equals(actual) == false) {
					Log.logDebug(">>>>>> HASH diff: " + v.getItem().getRelativePath() + "\n\t"
							+ expected + "\n\t"
							+ actual);
					valid = false;
				}
			} catch(Exception e) {
				Log.logException(e);
				valid = false;
			}
		}
		
		if (valid) {
			v.markDownloaded(item.getFile());
			// index is the stage cursor after it took this row, so the third row sets 3.
			stage.getCallback().setIndex(index);
			stage.finishRow();
		} else {
			// The retry listener clears the row's details and calls retryCurrent.
			v.markFailed(item.getUrl(), item.getFile(),
					new CancelListener2(stage, v));
		}
	}

	@Override
	public void onCanceled() {
		row.reportCanceled(task.getProgress());
	}
}
