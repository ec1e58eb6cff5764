/*
 * Runnable passed to the shutdown hook that forwards to the installer's onShutdown.
 */
package app.installer4;

public class ShutdownHook implements Runnable
{
	protected ShutdownHook(Installer installer)
	{
		this.installer = installer;
	}

	final Installer installer;

	public void run()
	{
		installer.onShutdown();
	}
}
