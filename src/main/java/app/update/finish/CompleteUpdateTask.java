/*
 * Unless the session is marked as a retry, logs completion and runs the installer mode's execute
 * action; on a retry it does nothing.
 */
package app.update.finish;

import app.installer3.InstallationServices;
import app.task.AbstractTask;
import app.util.Log;

public class CompleteUpdateTask extends AbstractTask
{
    public void start2()
    {
        if (InstallationServices.getInstance().getSession().isRetry() == false)
        {
            Log.info("Update Completed.");

            InstallationServices.getInstance().getInstallerMode().execute();
        }
    }

    public void stop()
    {

    }
}
