/*
 * Rebuilds the review list from the stored update result. It loads the result's three file groups
 * into the installer session, then adds one row per file: reason 1 for updates, reason 2 for
 * downloads in blue and reason 3 for deletes in red. The progress index moves on once per row, and
 * ChangeScanCompletion is then queued on the Swing event thread. The finished flag links isVisible
 * to isSelectable, so the task reports itself selectable only after it has been shown.
 */
package app.update.ui;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import app.autoupdate.UpdateConfig;
import app.autoupdate.UpdateState;
import app.download.ui.DownloadResultView;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.update2.Component2;
import app.updatefiles.UpdateFile;

/**
 * Task that lists the changes recorded in a stored update result.
 * 
 */
class ChangeScanTask extends Component2 {

	/** Set once {@link #isVisible()} has been called. */
	private boolean finished = false;

	final DownloadUpdatesPanel owner;

	ChangeScanTask(DownloadUpdatesPanel defaultPanel) {
		this.owner = defaultPanel;
	}

	/**
	 * @see app.update2.Component2#isVisible()
	 */
	@Override
	protected boolean isVisible() {
		finished = true;
		return true;
	}

	@Override
	protected boolean isAvailable() {
		return true;
	}

	/**
	 * @see app.update2.Component2#isSelectable()
	 */
	@Override
	protected boolean isSelectable() {
		return finished;
	}

	@Override
	protected void refresh() {

		setLabel("Checking changes...");

		UpdateInstaller session = InstallationServices.getInstance()
				.getSession();
		UpdateState result = UpdateConfig.readUpdateResult();

		session.setTargetDir(result.getServerXml());
		session.loadDescriptorForFile(result.getServerXml());
		session.setPendingPatches(result.getUpdates());
		session.setAppliedPatches(result.getDownloads());
		session.setSkippedPatches(result.getDeletes());

		UpdateFile[] updates = result.getUpdates();
		UpdateFile[] downloads = result.getDownloads();
		UpdateFile[] deletes = result.getDeletes();

		// Base width is the total file count, with a null group counting as zero; for example, 2
		// updates, no downloads and 3 deletes give 5.
		setBaseWidth((updates == null ? 0 : updates.length)
				+ (downloads == null ? 0 : downloads.length)
				+ (deletes == null ? 0 : deletes.length));

		DownloadResultView v;
		Collection<UpdateFile> rows = new ArrayList<UpdateFile>();

		if (updates != null) {
			for (UpdateFile update : updates) {
				v = owner.addFileRow(update, 1, true, rows);
				DownloadResultView view = v;
				// The downloaded mark uses a File built from the details' version value.
				view.markDownloaded(new File(update.getDetails()
						.getVersion()));
				shiftIndex(1);
			}
		}

		if (downloads != null) {
			for (UpdateFile download : downloads) {
				v = owner.addFileRow(download, 2, true, rows);
				DownloadResultView view = v;
				view.getNameLabel().setForeground(Color.blue);
				view.markDownloaded(new File(download.getDetails()
						.getVersion()));
				shiftIndex(1);
			}
		}

		if (deletes != null) {
			for (UpdateFile delete : deletes) {
				v = owner.addFileRow(delete, 3, true, rows);
				DownloadResultView view = v;
				view.getNameLabel().setForeground(Color.red);
				// Delete rows get no downloaded mark; only their action text changes.
				view.getActionLabel().setText("Delete");
				shiftIndex(1);
			}
		}

		setLabel("Checking finished");
		setDescription(null);
		// Shifts by width minus the current index, so the index ends exactly at the base width;
		// for example, width 5 and index 4 shift by 1.
		shiftIndex(getBaseWidth() - getIndex());
		// Completion is deferred to the event thread because it shows modal dialogs.
		SwingUtilities.invokeLater(new ChangeScanCompletion(this));
	}
}
