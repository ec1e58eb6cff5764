/*
 * Concatenates the session's pending and applied patch arrays, in that order, into the
 * failed-patch list, copies the skipped patches into the rollback list, and advances. Either input
 * may be null and counts as empty, so the failed list is never null.
 */
package app.update.task;

import java.util.ArrayList;
import java.util.Collection;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;
import app.updatefiles.UpdateFile;

public class MergeFileListsTask extends AbstractTask
{
    public MergeFileListsTask()
    {
    }

    public void start2()
    {
        UpdateInstaller session  = InstallationServices.getInstance().getSession();
        UpdateFile[]    pending  = session.getPendingPatches();
        UpdateFile[]    applied  = session.getAppliedPatches();
        UpdateFile[]    rollback = session.getSkippedPatches();

        Collection<UpdateFile> failed = new ArrayList<UpdateFile>();

        if (pending == null) pending = new UpdateFile[0];
        if (applied == null) applied = new UpdateFile[0];

        for (int i = 0; i < pending.length; i++)
        {
            failed.add(pending[i]);
        }

        for (int i = 0; i < applied.length; i++)
        {
            failed.add(applied[i]);
        }

        // Example: 2 pending and 3 applied patches give a 5-element failed array; a null skipped
        // array is stored as null.
        session.setFailedPatches(failed.toArray(new UpdateFile[failed.size()]));
        session.setRollbackPatches(rollback);

        getContext().next(this);
    }

    public void stop()
    {
    }
}
