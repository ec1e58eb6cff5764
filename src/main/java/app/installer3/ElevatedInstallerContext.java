/*
 * Runs tasks with elevated privileges through the install4j Context held by the base class,
 * wrapping each task in a TaskRunner.
 */
package app.installer3;

import com.install4j.api.context.Context;

import java.io.Serializable;

import app.tasks.AbstractTask;
import app.tasks.CapturingTask;
import app.tasks.TaskRunner;

public class ElevatedInstallerContext extends AbstractInstallerService {

    public ElevatedInstallerContext(Context context) {
        super(context);
    }

    @Override
    public Serializable runElevated2(AbstractTask task) {
        return getContext().runElevated(new TaskRunner(task), true);
    }

    @Override
    public Serializable runElevatedChecked(CapturingTask task) throws Exception {
        Serializable result = getContext().runElevated(new TaskRunner(task), true);
        // An Exception returned from the elevated side is thrown here instead; any other result,
        // including null, is returned unchanged.
        if (result instanceof Exception) {
            throw (Exception) result;
        }
        return result;
    }
}
