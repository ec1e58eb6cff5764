/*
 * Locks the wizard's next, back and cancel buttons, then runs install on the registry. The
 * registry must be a PathBasedInstaller, or the cast throws ClassCastException.
 */
package com.vp.platform.installer.action;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import app.installer3.InstallationServices;
import app.installer4.PathBasedInstaller;

public class PrepareServerAction extends AbstractInstallAction {
    public boolean install(InstallerContext context) throws UserCanceledException {
        // The buttons are disabled before the install call, so the wizard cannot be moved or
        // cancelled while it runs.
        context.getWizardContext().setNextButtonEnabled(false);
        context.getWizardContext().setBackButtonEnabled(false);
        context.getWizardContext().setCancelButtonEnabled(false);

        ((PathBasedInstaller) InstallationServices.getInstance().getInstallerMode()).install();
        return true;
    }


    public int getPercentOfTotalInstallation() {
        return 0;
    }
}
