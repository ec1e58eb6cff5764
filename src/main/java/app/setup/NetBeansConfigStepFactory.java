/*
 * Lazy provider that creates and caches one NetBeansConfigStep per provider instance.
 */
package app.setup;

import app.install3.InstallRecord;

public final class NetBeansConfigStepFactory extends LazyStepProvider
{
	@Override
	protected SetupStep createStep( InstallRecord installer )
	{
		return new NetBeansConfigStep( installer );
	}
}
