/*
 * Progress item for the environment check: refresh advances the wizard right away, isVisible marks
 * the task cancelled and then blocks on its own monitor until notified or interrupted, and
 * isSelectable reports that mark.
 */
package app.envcheck;

import app.update2.Component2;
import app.util.Log;

class EnvCheckTask extends Component2
{
	final EnvCheckPage page;
	private boolean cancelled = false;

	public EnvCheckTask(EnvCheckPage page)
	{
		this.page = page;
		setLabel("Checking system environment...");
		setIndex(0);
	}
	
	@Override
	protected void refresh()
	{
		this.page.getListener().next(this.page);
	}

	@Override
	protected boolean isAvailable()
	{
		return true;
	}

	@Override
	protected boolean isVisible()
	{
		this.cancelled = true;
		synchronized (this)
		{
			try
			{
				wait();
				return true;
			}
			catch (Exception ex)
			{
				Log.warn("Cancel Font Detector Action Failed: " + ex);
				return false;
			}
		}
	}

	@Override
	protected boolean isSelectable()
	{
		return this.cancelled;
	}
}
