/*
 * Builds the session's failed-patch list from all pending patches plus the applied patches that
 * are flagged not to install, or every applied patch during an internal run. It stores the skipped
 * patches as the rollback list and then advances. A null pending array counts as empty, a null
 * applied array adds nothing, and skipped patches are passed through as read, null included.
 */
package app.update.task;

import java.util.ArrayList;
import java.util.Collection;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;
import app.updatefiles.UpdateFile;

public class MergeAcceptedFilesTask extends AbstractTask
{
    public MergeAcceptedFilesTask()
    {
    }

    public void start2()
    {
        UpdateInstaller session  = InstallationServices.getInstance().getSession();
        UpdateFile[]    accepted = session.getPendingPatches();
        UpdateFile[]    denied   = session.getAppliedPatches();
        UpdateFile[]    rollback = session.getSkippedPatches();

        Collection<UpdateFile> failed = new ArrayList<UpdateFile>();

        if (accepted == null) accepted = new UpdateFile[0];

        for (int i = 0; i < accepted.length; i++)
        {
            failed.add(accepted[i]);
        }

        boolean stageTest = InstallationServices.getInstance().getSession().isInternalRun();

        if (denied != null)
        {
            for (int i = 0; i < denied.length; i++)
            {
                // Example: with an internal run, all three of three applied entries are added
                // whatever shouldInstall returns.
                if (stageTest || (denied[i].shouldInstall() == false))
                {
                    failed.add(denied[i]);
                }
            }
        }

        // The failed array is never null, even with no entries, while the rollback array may be
        // null.
        session.setFailedPatches(failed.toArray(new UpdateFile[failed.size()]));
        session.setRollbackPatches(rollback);

        getContext().next(this);
    }

    public void stop()
    {
    }
}
