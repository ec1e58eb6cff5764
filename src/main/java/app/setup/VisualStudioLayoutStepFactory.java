/*
 * Lazy provider that creates and caches one VisualStudioLayoutStep per provider instance.
 */
package app.setup;

import app.install3.InstallRecord;

public final class VisualStudioLayoutStepFactory extends LazyStepProvider
{
	@Override
	protected SetupStep createStep( InstallRecord installer )
	{
		return new VisualStudioLayoutStep( installer );
	}
}
