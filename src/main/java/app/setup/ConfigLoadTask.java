/*
 * Runnable that hands its owning page to that page's listener's previous method.
 */
package app.setup;

class ConfigLoadTask implements Runnable
{
	final IdeConfigurationPanel owner;

	ConfigLoadTask( IdeConfigurationPanel _owner )
	{
		owner = _owner;
	}

	public void run()
	{
		owner.getListener().previous( owner );
	}
}
