/*
 * Runnable that hands its owning page to that page's listener's next method.
 */
package app.setup;

class ConfigInitTask implements Runnable
{
	final IdeConfigurationPanel owner;

	ConfigInitTask( IdeConfigurationPanel _owner )
	{
		owner = _owner;
	}

	public void run()
	{
		owner.getListener().next( owner );
	}
}
