/*
 * Runs the install on a background thread: it copies each item in order through its own
 * FileCopyTask, then uninstalls the features marked for removal, and then posts
 * FileInstallDoneTask to the event thread to advance the wizard.
 */
package app.install;

import javax.swing.SwingUtilities;

import app.navigation.ProductInstaller;
import app.product2.Product;
import app.util.Log;

class FileInstallWorker implements Runnable
{
	final FileInstallPage page;
	private final FileInstallItem[] items;
	private final Product[] features;

	public FileInstallWorker(FileInstallPage page, FileInstallItem[] items, Product[] featuresToRemove)
	{
		this.page = page;
		this.items = items;
		this.features = featuresToRemove;
	}

	public void run()
	{
		for (FileInstallItem item : this.items)
		{
			try
			{
				FileCopyTask task = new FileCopyTask(this.page, item);
				this.page.taskPanel.runTask(task, true);
			}
			catch (Exception e)
			{
				// A failure on one item is logged, and the next item is still copied.
				Log.error("Copy File failed: " + item.getFeature());
				Log.exception(e);
			}
		}

		Product[] toRemove = this.features;
		int count = toRemove.length;
		for (int index = 0; index < count; index++)
		{
			Product feature = toRemove[index];
			ProductInstaller.uninstall(feature);
		}

		SwingUtilities.invokeLater(new FileInstallDoneTask(this));
	}
}
