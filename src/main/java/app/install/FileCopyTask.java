/*
 * Copies one install item's files while reporting progress: the constructor sizes the progress by
 * counting source files, refresh copies each rule, and isVisible is the cancelling side. The two
 * sides share cancelled and finished. A cancel takes effect between rules, and isVisible blocks
 * until refresh has finished and recorded whether the install completed.
 */
package app.install;

import java.io.File;

import app.belrerix.FileCopyRule;
import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.update2.Component2;
import app.update2.FileUtils;
import app.util.Log;

class FileCopyTask extends Component2
{
   final FileInstallPage page;
   private final FileInstallItem item;
   /**
    * Volatile because the cancelling thread sets it while the copying loop reads it.
    */
   private volatile boolean cancelled;
   private boolean finished;
   
	public FileCopyTask(FileInstallPage page, FileInstallItem item)
	{
		this.page = page;
		this.item = item;
		this.cancelled = false;
		
		FileCopyRule[] entries = item.getEntries();
		// With no rules nothing is set here, and refresh only marks the record complete.
		if ((entries != null) && (entries.length > 0))
		{
			int total = 0;
			File location = InstallationServices.getInstance().getInstallDirectory();
			
			for (FileCopyRule entry : entries)
			{
				// The width is the sum of the file counts of every rule's source under the
				// installer's directory.
				total += FileUtils.countFiles(new File(location, entry.getSource()));
			}
			
			if (!item.getFeature().getInstallRecord().isProductAtLocation())
			{
				setLabel("Installing " + item.getFeature().getLabel());
			}
			else
			{
				setLabel("Updating " + item.getFeature().getLabel());
			}
			
			setBaseWidth(total);
			setHeight(0);
			setIndex(0);
		}
	}
	
	@Override
	protected void refresh()
	{
		FileCopyRule[] entries = this.item.getEntries();
		if ((entries != null) && (entries.length > 0))
		{
			InstallRecord record = this.item.getFeature().getInstallRecord();
			File location = InstallationServices.getInstance().getInstallDirectory();
			String target = record.getLocation();
			InstallCopyListener listener = new InstallCopyListener(this, record);
			
			for (FileCopyRule entry : entries)
			{
				// Checked only between rules, so a rule that is already copying runs to its end.
				if (this.cancelled)
				{
					// wake the thread waiting in isVisible()
					synchronized (this)
					{
						notifyAll();
					}
					break;
				}
				
				File source = new File(location, entry.getSource());
				File destination = new File(target, entry.getTarget());
				setDescription("\"" + source.getAbsolutePath() + "\" to " + "\"" +
							destination.getAbsoluteFile() + "\"");
				
				FileUtils.copyRecursively(source, destination, listener);
			}
		}
		this.item.getFeature().getInstallRecord().setComplete(!this.cancelled);
		synchronized (this)
		{
			this.finished = true;
			notifyAll();
		}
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
				// Keeps waiting through the wakeup sent on cancel until refresh sets finished; the
				// method returns false only if waiting throws.
				while (!this.finished)
				{
					wait();
				}
				return true;
			}
			catch (Exception ex)
			{
				Log.warn("Cancel Copying File Action Failed: " + ex);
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
