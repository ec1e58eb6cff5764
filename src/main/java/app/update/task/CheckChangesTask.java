/*
 * Compares the local file list with the session's required descriptor and stores the resulting
 * pending, applied and skipped patch arrays back on the session for the tasks that follow.
 * planUpdate fills the three collections as output parameters. An empty collection is stored as
 * null rather than as an empty array, so readers of the session must treat null as empty. Control
 * passes on only when planning succeeds; on failure the task logs the failure and the chain stops
 * here.
 */
package app.update.task;

import java.util.ArrayList;
import java.util.Collection;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;
import app.update2.UpdateXmlManager;
import app.updatefiles.UpdateFile;
import app.updatefiles.UpdateFileSet;
import app.util.Log;

public class CheckChangesTask extends AbstractTask
{
    /**
     * Set once at construction and passed unchanged to planUpdate.
     */
    private final boolean fullCheck;

    public CheckChangesTask(boolean fullCheck)
    {
        this.fullCheck = fullCheck;
    }

    public void start2()
    {
        Log.info("Checking changes...");

        UpdateInstaller           session        = InstallationServices.getInstance().getSession();
        UpdateFileSet             localFiles     = UpdateXmlManager.readFileList();
        UpdateFileSet             requiredFiles  = session.getDescriptor();
        Collection<UpdateFile>    pending        = new ArrayList<UpdateFile>();
        Collection<UpdateFile>    applied        = new ArrayList<UpdateFile>();
        Collection<UpdateFile>    skipped        = new ArrayList<UpdateFile>();

        // planUpdate fills the three lists as a side effect, and its boolean return alone decides
        // success. The descriptor's effective name and the fullCheck flag are passed through, and
        // the last argument is given as null.
        if (UpdateXmlManager.planUpdate(
                                       session.getSource(),
                                       localFiles.getFiles(),
                                       requiredFiles.getFiles(),
                                       pending,
                                       applied,
                                       skipped,
                                       requiredFiles.getEffectiveName(),
                                       fullCheck,
                                       null))
        {
            // Example: two pending files become a two-element array, while zero pending files
            // store null; the applied and skipped lists below follow the same rule.
            if (pending.size() > 0)
            {
                session.setPendingPatches(pending.toArray(new UpdateFile[pending.size()]));
            }
            else
            {
                session.setPendingPatches((UpdateFile[]) null);
            }

            if (applied.size() > 0)
            {
                session.setAppliedPatches(applied.toArray(new UpdateFile[applied.size()]));
            }
            else
            {
                session.setAppliedPatches((UpdateFile[]) null);
            }

            if (skipped.size() > 0)
            {
                session.setSkippedPatches(skipped.toArray(new UpdateFile[skipped.size()]));
            }
            else
            {
                session.setSkippedPatches((UpdateFile[]) null);
            }

            // The next task runs only after all three session arrays have been written, so it
            // always sees this check's results.
            getContext().next(this);
        }
        else
        {
            Log.info("Checking process failed.");
        }
    }

    public void stop()
    {
    }
}
