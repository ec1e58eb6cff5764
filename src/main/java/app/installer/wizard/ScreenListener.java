/*
 * Observer callbacks for screen switches and the start, show, hide and stop phases.
 */
package app.installer.wizard;

public interface ScreenListener {

	public void onScreenChanged(InstallPage newCurrent, InstallPage oldCurrent);

	public void onStart();

	public void onShow();

	public void onHide();

	public void onStop();
}
