/*
 * Copies one source file onto its installed target for CopyFilesTask and marks the row Updated or
 * Failed to copy file. On systems other than Windows, it also makes certain newly created scripts
 * executable. A FileCopyListener carries progress and the cancelled flag between this task and the
 * copy routine.
 */
package app.update.ui;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.download.ui.DownloadResultView;
import app.update2.Component2;
import app.update2.FileUtils;
import app.util.Log;
import app.util.SystemUtil;

class FileCopyTask extends Component2
{
	boolean cancelled = false;

	private File source;
	private File target;
	private DownloadResultView row;

	final CopyFilesTask owner;

	public FileCopyTask(CopyFilesTask owner, File source, File target, DownloadResultView row)
	{
		this.owner = owner;
		this.source = source;
		this.target = target;
		this.row = row;

		setLabel("Copying...");
		setBaseWidth(100);
		setHeight(0);
		setIndex(0);
	}

	@Override
	protected void refresh()
	{
		File source = this.source;
		File target = this.target;
		DownloadResultView row = this.row;
		// This is evaluated before copying, because only a target that does not yet exist
		// qualifies: a .sh file in a directory ending in scripts, or a doxygen file under
		// bin/vp_windows. For example, a new scripts/run.sh on Linux gets chmod u+x.
		boolean makeExecutable = (SystemUtil.isWindows() == false)
				&& (target.exists() == false)
				&& ((target.getParent() != null && target.getParent().endsWith("scripts") && target.getName().endsWith(".sh"))
				|| (target.getParent() != null && target.getParent().endsWith("bin" + File.separator + "vp_windows") && target.getName().endsWith("doxygen")));
		boolean result = false;

		try
		{
			InputStream inputStream = new FileInputStream(source);

			try
			{
				FileCopyListener listener = new FileCopyListener(this, source);

				FileUtils.copyStream(inputStream, target, listener, source);
				// Success is what the listener saw, so an aborted copy counts as failed even when
				// nothing is thrown.
				result = listener.copied;
			}
			finally
			{
				inputStream.close();
			}
		}
		catch (Exception e)
		{
			Log.warn("Copy file failed... " + source + ", " + target + ", " + e);
		}

		if (result == true)
		{
			if (makeExecutable == true && target.exists() == true)
			{
				String[] arguments = new String[3];
				arguments[0] = "chmod";
				arguments[1] = "u+x";
				arguments[2] = target.getAbsolutePath();

				try
				{
					Runtime.getRuntime().exec(arguments);
				}
				catch (Exception e)
				{
					Log.exception(e);
				}
			}

			row.getActionLabel().setText("Updated");
			row.getActionLabel().setForeground(new Color(26, 157, 0));
		}
		else
		{
			owner.succeeded = false;

			if (owner.firstFailure == null)
			{
				owner.firstFailure = row;
			}

			row.getActionLabel().setText("Failed to copy file");
			row.getActionLabel().setForeground(Color.red);
		}
	}

	@Override
	protected boolean isAvailable()
	{
		return false;
	}

	@Override
	protected boolean isVisible()
	{
		// Marks the running copy as cancelled, then waits on this task.

		cancelled = true;

		synchronized (this)
		{
			try
			{
				wait();

				return true;
			}
			catch (Exception e)
			{
				Log.error("Cancel Copying File Action Failed: " + e);
			}
		}

		return false;
	}

	@Override
	protected boolean isSelectable()
	{
		return cancelled;
	}
}
