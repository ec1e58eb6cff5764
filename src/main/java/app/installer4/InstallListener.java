/*
 * Callbacks an Installer sends to its listeners on pause, resume and finish.
 */
package app.installer4;

public interface InstallListener
{
	public void onPause();

	public void onResume();

	public void onFinish();
}
