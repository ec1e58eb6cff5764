/*
 * Advances the wizard past the IDE integration page; posted from its onShow.
 */
package app.install;

class IdeIntegrationAdvanceTask implements Runnable
{
	final IdeIntegrationPage page;
	
	IdeIntegrationAdvanceTask(IdeIntegrationPage page)
	{
		this.page = page;
	}
	
	public void run()
	{
		this.page.getListener().next(this.page);
	}
}
