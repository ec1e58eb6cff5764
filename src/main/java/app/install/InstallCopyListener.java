/*
 * Copy callbacks that tie file copying to a FileCopyTask's progress and to an install record:
 * every copied file, created directory or failed copy moves the progress on by one and is recorded
 * on the record. Failures are kept as errors, which the file check page lists.
 */
package app.install;

import java.io.File;

import app.install3.InstallRecord;

class InstallCopyListener implements app.update2.FileCopyListener
{
	final FileCopyTask task;
	final InstallRecord target;
	
	InstallCopyListener(FileCopyTask task, InstallRecord target)
	{
		this.task = task;
		this.target = target;
	}
	
	public boolean shouldCopy(File source, File target)
	{
		// the update descriptor is never copied
		if (target.getName().equals("vpupdate.xml"))
		{
			return false;
		}
		return true;
	}
	
	public void onCopied(File source, File target, boolean isUpdate)
	{
		this.task.shiftIndex(1);
		this.target.recordInstalledFile(target);
	}
 
	public void onDirectoryCreated(File directory)
	{
		this.task.shiftIndex(1);
		this.target.recordInstalledFile(directory);
	}
 
	public void onCopyFailed(File source, File target, Exception exception)
	{
		this.task.shiftIndex(1);
		this.target.addFailure(target, exception);
	}
}
