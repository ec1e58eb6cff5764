/*
 * Completion screen announcing that no updates are available; it appears only when the session has
 * neither failed nor rollback patches, and otherwise passes straight to the next page.
 */
package app.update.dialog;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.updatefiles.UpdateFile;
import app.wizard.finish.CompletionScreen;

public class NoUpdatesPage extends CompletionScreen {
	
	public NoUpdatesPage() {
		super("No updates found.", "There are no updates available at this time. Please check back later.", false);
	}
	
	@Override
	public void onShow() {
		UpdateInstaller session = InstallationServices.getInstance().getSession();
		UpdateFile[] failed = session.getFailedPatches();
		UpdateFile[] rollback = session.getRollbackPatches();
		int len1 = failed == null ? 0 : failed.length;
		int len2 = rollback == null ? 0 : rollback.length;
		// Null arrays count as zero; any failed or rollback patch forwards to the next page
		// without the base onShow running.
		if (len1 + len2 > 0) {
			getListener().next(this);
		}
		else {
			super.onShow();
		}
	}
}
