/*
 * Copies the install record's directory into the edition selector after each record change.
 */
package app.wizard.edition;

import app.install3.InstallRecord;
import app.install3.StateListener;

public class EditionSyncListener implements StateListener{

	private final EditionSelector selector;
	private boolean busy = false;

	public EditionSyncListener(EditionSelector selector) {
		this.selector = selector;
	}

	@Override
	public void beforeChange(InstallRecord record) {
		
	}

	@Override
	public void afterChange(InstallRecord record) {
		// The busy flag blocks a nested afterChange while the selection is being set.
		if (!busy) {
			busy = true;
			String editionDir = record.getInstallDirectory();
			selector.selectEdition(editionDir);
			busy = false;
		}
	}

}
