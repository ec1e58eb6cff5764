/*
 * Wizard screen listener that brings the wizard's frame to the front on every page change. The
 * show, hide, start and stop callbacks are empty.
 */
package app.ui.patch;

import app.installer.wizard.InstallPage;
import app.installer.wizard.ScreenListener;

class FrontWindowListener implements ScreenListener {
	final UpdatePanel owner;

	FrontWindowListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onScreenChanged(InstallPage oldPage, InstallPage newPage) {
		this.owner.getWizard().getFrame().toFront();
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
