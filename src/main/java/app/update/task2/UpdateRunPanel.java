/*
 * Wizard page that applies patch files from local paths. When shown, it takes the session's failed
 * patches as files to copy and its rollback patches as files to delete, hides the wizard, and
 * hands both lists to a CopyWorker thread that advances the wizard when done. Cancel is allowed
 * only between onShow and the start of copying. Next and Back stay disabled throughout.
 */
package app.update.task2;

import java.awt.Component;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.installer.finish.ProgressPanel;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.updatefiles.UpdateFile;

public class UpdateRunPanel extends WizardPage {

	private final Component panel;
	ProgressPanel progressPanel;
	private boolean started;

	public UpdateRunPanel() {
		JPanel cmp = new JPanel();
		cmp.setLayout(new BoxLayout(cmp, BoxLayout.PAGE_AXIS));
		cmp.setOpaque(false);
		progressPanel = new ProgressPanel();
		cmp.add(progressPanel.getComponent());
		panel = cmp;
	}

	@Override
	public Component buildComponent() {
		return panel;
	}

	public String getTitle() {
		return "Updating";
	}

	public String getDescription() {
		return "Updating the files.";
	}

	public boolean isSkippable() {
		return false;
	}

	@Override
	public void onShow() {
		super.onShow();

		started = true;
		UpdateInstaller session = InstallationServices.getInstance().getSession();
		session.getServer();

		UpdateFile[] copyFiles = session.getFailedPatches();
		int len = copyFiles == null ? 0 : copyFiles.length;
		UpdateFile[] deleteFiles = session.getRollbackPatches();
		len = deleteFiles == null ? 0 : deleteFiles.length;
		// Rollback paths come straight from each patch's details, read through getReleaseNotes,
		// not from a target directory.
		File[] deletedFiles = new File[len];
		for (int i = 0; i < len; i++) {
			deletedFiles[i] = new File(deleteFiles[i].getDetails().getReleaseNotes());
		}
		// len is reset here to the copy count. Each failed patch's details give the source path
		// through getVersion and the target path through getReleaseNotes.
		File[] copiedSources = new File[len = (copyFiles == null ? 0 : copyFiles.length)];
		File[] copiedTargets = new File[len];
		for (int i = 0; i < len; i++) {
			copiedSources[i] = new File(copyFiles[i].getDetails().getVersion());
			copiedTargets[i] = new File(copyFiles[i].getDetails().getReleaseNotes());
		}

		startCopy(copiedSources, copiedTargets, deletedFiles);
	}

	@Override
	public boolean confirmCancel() {
		boolean confirm;
		// Before copying starts, cancel needs the user's confirmation and the progress panel's
		// agreement. Once started is cleared, a message is shown and false is returned.
		if(started) {
			confirm = super.confirmCancel();
			if(confirm) {
				confirm = progressPanel.cancel();
			}
		} else {
			confirm = false;
			Dialogs.showMessageDialog2(SwingUtilities.getRoot(buildComponent()), "Cannot cancel the process",
					InstallationServices.getInstance().getInstallerMode().getTitle(), 2);
		}
		return confirm;
	}

	@Override
	public boolean isNextEnabled() {
		return false;
	}

	@Override
	public boolean isBackEnabled() {
		return false;
	}

	@Override
	public boolean isCancelEnabled() {
		return started;
	}

	/**
	 * Copies files in the supplied list.
	 * 
	 * @param sources
	 *            files to copy
	 * @param targets
	 *            destinations of files to copy
	 * @param delete
	 *            files to delete
	 */
	private void startCopy(File[] sources, File[] targets, File[] delete) {
		started = false;
		getWizard().hide();
		// Null lists count as empty; if nothing is to be copied or deleted, the listener's next is
		// called at once.
		if((sources == null ? 0 : sources.length) + (delete == null ? 0 : delete.length) > 0)
			new Thread(new CopyWorker(this, sources, targets, delete)).start();
		else
			getListener().next(this);
	}
}
