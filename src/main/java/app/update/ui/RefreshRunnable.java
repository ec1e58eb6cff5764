/*
 * Runs on the event thread after a successful copy run and calls advance on the panel's owning
 * section.
 */
package app.update.ui;

class RefreshRunnable implements Runnable
{
	final CopyFilesTask task;

	RefreshRunnable(CopyFilesTask task)
	{
		this.task = task;
	}

	public void run()
	{
		task.owner2.getOwner().advance();
	}
}
