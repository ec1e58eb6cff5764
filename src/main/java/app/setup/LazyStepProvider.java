/*
 * Creates the step once, on the first getStep call, under the instance lock. Later calls return
 * that same step and ignore the record they pass.
 */
package app.setup;

import app.install3.InstallRecord;

public abstract class LazyStepProvider
{
	private SetupStep step;

	public SetupStep getStep( InstallRecord installer )
	{
		SetupStep result;
		synchronized ( this )
		{
		if ( step == null )
		{
			step = createStep( installer );
		}
		result = step;
		}

		return result;
	}

	protected abstract SetupStep createStep( InstallRecord installer );
}
