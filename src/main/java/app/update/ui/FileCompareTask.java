/*
 * Compares the local file list with the session's server descriptor through UpdateXmlManager. Each
 * file is reported to a CompareCallback, which advances this task's progress and collects rows. On
 * success the index is moved to its end, listeners are notified and CompareCompletion is queued on
 * the event thread; on failure only the label changes. isSelectable reports false until isVisible
 * has run.
 */
package app.update.ui;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.update2.Component2;
import app.update2.UpdateXmlManager;
import app.updatefiles.UpdateFile;
import app.updatefiles.UpdateFileSet;

class FileCompareTask extends Component2 {

	/** Set once {@link #isVisible()} has been called. */
	private boolean finished = false;

	final DownloadUpdatesPanel owner;

	FileCompareTask(DownloadUpdatesPanel defaultPanel) {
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
		
		UpdateFileSet localDescriptor = UpdateXmlManager.readFileList();
		UpdateFileSet serverDescriptor = session.getDescriptor();

		// The width is the sum of both lists' file counts, with a missing list counting as zero;
		// for example, 120 local and 130 server files give 250.
		setBaseWidth((localDescriptor == null ? 0 : localDescriptor.getFileCount())
				+ (serverDescriptor == null ? 0 : serverDescriptor.getFileCount()));

		// The callback adds rows to patchesToProceed; all three collections are passed to the
		// planner.
		Collection<UpdateFile> updatesToProceed = new ArrayList<>();
		Collection<UpdateFile> patchesToProceed = new ArrayList<>();
		Collection<UpdateFile> patchesToApply = new ArrayList<>();
		
		boolean success = UpdateXmlManager.planUpdateWithOptions(
				session.getSource(), 
				localDescriptor == null ? null : localDescriptor.getFiles(), 
				serverDescriptor == null ? null : serverDescriptor.getFiles(), 
				updatesToProceed, 
				patchesToProceed, 
				patchesToApply,
				serverDescriptor == null ? null : serverDescriptor.getEffectiveName(),
				false, 
				new CompareCallback(this, patchesToProceed),
				true,
				true);

		if (success) {
			setLabel("Checking finished");
			setDescription(null);
			shiftIndex(getBaseWidth() - getIndex());
			notifyCallback();

			SwingUtilities.invokeLater(new CompareCompletion(this));
		} else {
			setLabel("Checking canceled");
			setDescription(null);
		}
	}
}
