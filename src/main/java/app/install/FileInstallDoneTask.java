/*
 * Posted when the install worker ends; advances the wizard past its page.
 */
package app.install;

class FileInstallDoneTask implements Runnable
{
	final FileInstallWorker worker;

	FileInstallDoneTask(FileInstallWorker worker)
	{
		this.worker = worker;
	}

	public void run() 
	{
		this.worker.page.getListener().next(this.worker.page);
	}
}
