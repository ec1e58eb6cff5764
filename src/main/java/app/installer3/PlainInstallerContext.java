/*
 * Context-backed service that runs each task directly in the current process instead of elevating
 * it; the checked form rethrows any exception the task captured.
 */
package app.installer3;

import com.install4j.api.context.Context;

import java.io.Serializable;

import app.tasks.AbstractTask;
import app.tasks.CapturingTask;

public class PlainInstallerContext extends AbstractInstallerService {

    public PlainInstallerContext(Context context) {
        super(context);
    }

    @Override
    public Serializable runElevated2(AbstractTask task) {
        // Run directly and return the result
        return task.run();
    }

    @Override
    public Serializable runElevatedChecked(CapturingTask task) throws Exception {
        Serializable result = task.run();
        if (task.hasFailed()) {
            throw task.getException();
        }
        return result;
    }
}
