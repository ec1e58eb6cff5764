/*
 * Task step that sets the session source to the descriptor's name and then passes control straight
 * to the next task.
 */
package app.updater;

import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.task.AbstractTask;

public class UpdateStartStep extends AbstractTask {
    public UpdateStartStep() {}

    public void stop() {}

    public void start2() {
        UpdateInstaller installer = InstallationServices.getInstance().getSession();
        installer.setSource(installer.getDescriptor().getName());

        getContext().next(this);
    }
}
