/*
 * Applies the update to the installation one row at a time. Rows that are resumable and finished
 * are copied over the installed file, and rows that are not resumable have their installed file
 * deleted. Each copy runs as a FileCopyTask on the panel's activeProgress, which reports failures
 * back through succeeded and firstFailure. When all rows are done, onComplete hands the copied and
 * removed files to the session, then either advances the wizard or ends the run and scrolls to the
 * first failure.
 */
package app.update.ui;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import app.download.ui.DownloadResultView;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.updatefiles.UpdateFile;
import app.util.Log;

class CopyFilesTask extends RowSequencer
{
	private Collection<UpdateFile> updatedFiles = new ArrayList<UpdateFile>();
	private Collection<UpdateFile> removedFiles = new ArrayList<UpdateFile>();

	boolean succeeded = true;
	DownloadResultView firstFailure = null;

	final DownloadUpdatesPanel owner2;

	public CopyFilesTask(DownloadUpdatesPanel owner, DownloadResultView[] rows)
	{
		super(owner, rows);
		owner2 = owner;
	}

	@Override
	protected String getStartMessage()
	{
		return "Copying files...";
	}

	@Override
	protected String getEndMessage()
	{
		return "Copying files finished";
	}

	@Override
	protected boolean isSelectiveMode()
	{
		return false;
	}

	@Override
	protected boolean processRow(DownloadResultView row, int index)
	{
		// Installed files are resolved against this directory, which comes from the session's
		// descriptor cache.
		String parent = InstallationServices.getInstance().getSession().getDescriptorCache().getEffectiveName();

		try
		{
			row.getActionLabel().setForeground(Color.black);

			if (row.isResumable() == true)
			{
				// A resumable row that has not finished is skipped and appears in neither list.
				if (row.isFinished() == true)
				{
					updatedFiles.add(row.getItem());
					row.getActionLabel().setText("Updating");

					File source = row.getFile();
					File dest = new File(parent, (row.getItem().isJxBrowserLibrary() ? "lib/lib09.jar" : row.getItem().getRelativePath()));

					owner2.activeProgress.runTask(new FileCopyTask(this, source, dest, row), true);

					UpdateFile parentItem = row.getItem().getParent();

					// A replacing file's parent entry is recorded as removed, and its installed
					// file is deleted after the copy.
					if (parentItem != null)
					{
						removedFiles.add(parentItem);
						new File(parent, (parentItem.isJxBrowserLibrary() ? "lib/lib09.jar" : parentItem.getRelativePath())).delete();
					}
				}
			}
			else
			{
				removedFiles.add(row.getItem());

				new File(parent, (row.getItem().isJxBrowserLibrary() ? "lib/lib09.jar" : row.getItem().getRelativePath())).delete();

				row.getActionLabel().setText("Deleted");
			}
		}
		catch (Exception e)
		{
			Log.exception(e);
		}

		// Progress advances for every row, even one that threw, and true is always returned so the
		// sequence continues.
		getCallback().setIndex(index);

		return true;
	}

	@Override
	protected void onComplete()
	{
		if (owner2.activeProgress != null)
		{
			owner2.activeProgress.getComponent().setVisible(false);
		}

		UpdateInstaller session = InstallationServices.getInstance().getSession();

		UpdateFile[] values = new UpdateFile[updatedFiles.size()];
		updatedFiles.toArray(values);
		session.setFailedPatches(values);

		values = new UpdateFile[removedFiles.size()];
		removedFiles.toArray(values);
		session.setRollbackPatches(values);

		if (succeeded == true)
		{
			SwingUtilities.invokeLater(new RefreshRunnable(this));
		}
		else
		{
			owner2.finish(false);

			if (firstFailure != null)
			{
				firstFailure.scrollToVisible();
			}
		}
	}
}
