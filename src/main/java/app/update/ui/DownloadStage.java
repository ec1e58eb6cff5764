/*
 * Downloads each resumable row's file in turn to a temp file, using one background thread per row.
 * When the rows run out, it hands them all to the owner's delete step. processRow only starts the
 * download and returns false, so the sequencer waits until DownloadHandler calls finishRow on
 * success.
 */
package app.update.ui;

import java.awt.Color;
import java.io.File;
import java.net.URL;

import javax.swing.JLabel;

import app.download.ui.DownloadResultView;
import app.download2.DownloadBatch;
import app.download2.DownloadItem;
import app.installer3.InstallationServices;
import app.update2.UpdateServerClient;
import app.updatefiles.UpdateFile;
import app.upgrade.ServerEntry;
import app.util.Log;

class DownloadStage extends RowSequencer {

	final DownloadUpdatesPanel owner3;

	public DownloadStage(DownloadUpdatesPanel downloadUpdatesPanel,
			DownloadResultView[] v) {
		super(downloadUpdatesPanel, v);
		this.owner3 = downloadUpdatesPanel;
	}

	@Override
	protected String getStartMessage() {
		return "Downloading...";
	}

	@Override
	protected String getEndMessage() {
		return "Downloading finished";
	}

	@Override
	protected boolean isSelectiveMode() {
		// Selective mode makes the sequencer skip rows that are not resumable.
		return true;
	}

	@Override
	protected boolean processRow(DownloadResultView row, int index) {
		owner3.content.revalidate();
		row.scrollToVisible();

		JLabel details = row.getActionLabel();
		details.setText("Downloading");
		details.setForeground(new Color(92, 92, 92));

		ServerEntry server = InstallationServices.getInstance().getSession()
				.getServer();
		UpdateFile item = row.getItem();

		try {
			File tmpFile = File.createTempFile("downloadedFile", ".tmp");
			// deleteOnExit removes the temp file only at JVM exit, so downloaded files remain for
			// the rest of the run.
			tmpFile.deleteOnExit();
			DownloadItem download = new DownloadItem(
					item.getRelativePath(), UpdateServerClient.joinUrlPath(
							server.getName(), item.getRelativePath()),
					tmpFile);

			DownloadHandler callback = new DownloadHandler(this, row,
					index, download);
			DownloadBatch task = new DownloadTask(this, download, callback);
			task.setCancelable(false);
			new Thread(task).start();
		} catch (Exception e) {
			Log.logException(e);
			URL url;
			try {
				// The URL for the failure mark is rebuilt with spaces as %20. If even that fails,
				// the row is marked with a null URL.
				url = new URL(UpdateServerClient.joinUrlPath(
						server.getName(), item.getRelativePath()).replaceAll(
						" ", "%20"));
			} catch (Exception ee) {
				Log.logException(ee);
				url = null;
			}
			row.markFailed(url, null, new CancelListener2(this, row));
			Log.logException(e);
		}

		return false;
	}

	@Override
	protected void onComplete() {
		owner3.runDelete(getRows());
	}
}
