/*
 * Advances the wizard past the file check page; posted when no copy failed.
 */
package app.install;

class FileCheckAdvanceTask implements Runnable
{
	final FileCheckPage page;
	
	FileCheckAdvanceTask(FileCheckPage page)
	{
		this.page = page;
	}
	
	public void run()
	{
		this.page.getListener().next(this.page);
	}
}
