/*
 * Lets the update flow continue only when the session has failed or rollback patches to act on,
 * and otherwise just logs that nothing is available.
 */
package app.update.finish;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;
import app.updatefiles.UpdateFile;
import app.util.Log;

public class CheckAvailableUpdatesTask extends AbstractTask
{
    public void start2()
    {
        UpdateInstaller session  = InstallationServices.getInstance().getSession();
        UpdateFile[]    failed   = session.getFailedPatches();
        UpdateFile[]    rollback = session.getRollbackPatches();

        // A null array counts as empty. Example: failed null and rollback of length 2 give 0 + 2 =
        // 2, so the chain advances.
        if (((failed == null) ? 0 : failed.length) +
            ((rollback == null) ? 0 : rollback.length) > 0)
        {
            getContext().next(this);
        }
        else
        {
            Log.info("There are no updates available at this time.");
            Log.info("Please check back later.");
        }
    }

    public void stop()
    {

    }
}
