/*
 * Progress callbacks for a single FileCopyTask copy. It records in copied whether the copy
 * completed, registers created directories and copied files with the installer's cleaner, and
 * stops the copy once the task is cancelled.
 */
package app.update.ui;

import java.io.File;

import app.update2.FileCopyProgressListener;
import app.installer3.InstallationServices;

class FileCopyListener implements FileCopyProgressListener
{
	boolean copied;
	private double totalLength;

	final FileCopyTask owner;

	FileCopyListener(FileCopyTask owner, File source)
	{
		this.owner = owner;
		copied = false;
		totalLength = source.length();
	}

	public boolean shouldCopy(File source, File target)
	{
		return owner.cancelled == false;
	}

	public void onDirectoryCreated(File dir)
	{
		try
		{
			InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(dir);
		}
		catch (Exception e)
		{
			// ignore
		}
	}

	public void onCopied(File source, File target, boolean modified)
	{
		copied = true;

		try
		{
			InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(target);
		}
		catch (Exception e)
		{
			// ignore
		}
	}

	public void onCopyFailed(File source, File target, Exception e)
	{
		copied = false;
	}

	public void onProgress(long length)
	{
		// Gives the percentage of the source copied: 512 of 2048 bytes gives 25. For an empty
		// source, 0/0.0 is NaN, which the int cast turns into 0.
		owner.setIndex((int) ((length / totalLength) * 100));
	}

	public boolean isAborted()
	{
		return owner.cancelled;
	}

	public void onAborted(File source, File target)
	{
		copied = false;
	}
}
